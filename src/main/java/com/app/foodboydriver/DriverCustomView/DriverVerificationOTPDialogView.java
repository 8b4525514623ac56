/*
 * Dialog that collects an OTP code for a pending verification and talks to the server with
 * Retrofit. onCreate inflates the layout, finds the views and wires the resend and verify buttons,
 * so neither request can start before the dialog is shown. Both requests send verificationId, show
 * a progress dialog while in flight and report the outcome with a toast. Only a successful verify
 * notifies OTPVerificationInterface; the dialog itself is left open for the caller to close.
 */
package com.app.foodboydriver.DriverCustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.foodboydriver.DotsProgressBar.DDProgressBarDialog;
import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.OTPVerificationInterface;
import com.app.foodboydriver.R;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverVerificationOTPDialogView extends Dialog {

    private Context context;
    private TextInputLayout reg_otp_txt_input_layout;
    private EditText reg_otp_edt_txt_view;
    private Button reg_otp_resend_btn;
    private Button reg_otp_verify_btn;
    private TextView reg_otp_dialog_title_txt_view;
    private TextView reg_otp_dialog_content_txt_view;
    private APIService apiService;
    /**
     * Created in onCreate; the resend and verify paths call show() on it without a null check, so
     * they depend on onCreate having run.
     */
    private DDProgressBarDialog progressBarDialog;
    private OTPVerificationInterface otpVerificationInterface;
    /**
     * Fixed at construction and sent unchanged with both the resend and verify calls.
     */
    int verificationId;

    public DriverVerificationOTPDialogView(@NonNull Context context, int verificationId,OTPVerificationInterface otpVerificationInterface) {
        super(context);
        this.context = context;
        this.verificationId = verificationId;
        this.otpVerificationInterface = otpVerificationInterface;
    }

    /**
     * Success is judged by the httpCode inside the response body, not the HTTP status. A null
     * body, which Retrofit gives for non-2xx statuses, shows "Internal Error", the same as a
     * network failure.
     */
    private void OTPResendRequestMethod() {

        progressBarDialog.show();

        // A fresh service instance is created on every request, replacing the one made in
        // onCreate.
        apiService = Webdata.getRetrofit().create(APIService.class);
        apiService.resendOTP(verificationId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        if (response.body() != null) {
                            if (response.body().getResponse().getHttpCode() == 200) {
                                Toast.makeText(context,"OTP sent",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context,response.body().getResponse().getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context,"Internal Error",Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        Toast.makeText(context,"Internal Error",Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Stops before any network work when the field is blank, leaving the error shown on the input
     * layout.
     */
    private void OTPVerifyMethod() {

        if (!ValidateOTPCode()) {
            return;
        }

        progressBarDialog.show();

        apiService = Webdata.getRetrofit().create(APIService.class);
        apiService.driverOTP(verificationId,reg_otp_edt_txt_view.getText().toString())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        if (response.body() != null) {
                            // Only this branch calls VerifyOTP, always with true; server-side
                            // rejections just show the server's message and never notify the
                            // caller.
                            if (response.body().getResponse().getHttpCode() == 200) {
                                Toast.makeText(context,"Success",Toast.LENGTH_SHORT).show();
                                otpVerificationInterface.VerifyOTP(true);
                            } else {
                                Toast.makeText(context,response.body().getResponse().getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context,"Error",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        Toast.makeText(context,"Internal Error",Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Trims only for the emptiness check, so input made only of spaces is rejected. A valid entry
     * clears any earlier error by disabling error display on the layout.
     */
    private boolean ValidateOTPCode() {
        if (reg_otp_edt_txt_view.getText().toString().trim().isEmpty()) {
            reg_otp_txt_input_layout.setError(context.getString(R.string.reg_otp_err_msg));
            requestFocus(reg_otp_edt_txt_view);
            return false;
        } else {
            reg_otp_txt_input_layout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The soft keyboard is forced visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_otp_dialog_view_layout);

        progressBarDialog = new DDProgressBarDialog(getContext());

        reg_otp_txt_input_layout = findViewById(R.id.reg_otp_txt_input_layout);
        reg_otp_edt_txt_view = findViewById(R.id.reg_otp_edt_txt_view);
        reg_otp_resend_btn = findViewById(R.id.reg_otp_resend_btn);
        reg_otp_verify_btn = findViewById(R.id.reg_otp_verify_btn);

        reg_otp_dialog_title_txt_view = findViewById(R.id.reg_otp_dialog_title_txt_view);
        reg_otp_dialog_content_txt_view = findViewById(R.id.reg_otp_dialog_content_txt_view);

        apiService = Webdata.getRetrofit().create(APIService.class);
        reg_otp_resend_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OTPResendRequestMethod();
            }
        });

        reg_otp_verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OTPVerifyMethod();
            }
        });

    }
}
