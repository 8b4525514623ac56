/*
 * Changes the driver's password. It checks the three fields on the device, then sends the old and
 * new passwords through the Retrofit APIService. A modal progress dialog stays up until the server
 * replies. The screen closes only when the reply body carries httpCode 200. progressBarDialog and
 * loginPrefManager are inherited from LocalizationActivity, which this class extends.
 */
package com.app.foodboydriver.DriverActivities;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.foodboydriver.DriverResponseModel.ChangePassword;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the driver's password: the server checks the old one before it takes the new one.
 */
public class ChangePasswordActivity extends LocalizationActivity {

    private static final String TAG = "ChangePasswordActivity";

    private EditText etOldPassword, etNewPassword, etConfirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_change_password).setOnClickListener(v -> changePassword());
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time and no request is sent. An empty confirm field with a filled new password fails the
     * equality test.
     */
    private void changePassword() {
        if (etOldPassword.getText().toString().isEmpty()) {
            etOldPassword.setError(getString(R.string.enter_password));
            return;
        }
        if (etNewPassword.getText().toString().isEmpty()) {
            etNewPassword.setError(getString(R.string.enter_password));
            return;
        }
        if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            etConfirmPassword.setError(getString(R.string.incorrect_pswd));
            return;
        }
        // Shown before the call is queued, so the user cannot edit or resend while it is in
        // flight.
        progressBarDialog.show();
        // Sends the language code, the login token, the old password and the new password, in that
        // order.
        Webdata.getRetrofit().create(APIService.class)
                .changePassword(loginPrefManager.getStringValue("Lang_code"), loginPrefManager.getUserLoginToken(),
                        etOldPassword.getText().toString(), etNewPassword.getText().toString())
                .enqueue(new Callback<ChangePassword>() {
                    @Override
                    public void onResponse(@NonNull Call<ChangePassword> call, @NonNull Response<ChangePassword> response) {
                        // Each callback dismisses the dialog first, so it never stays up after a
                        // reply or a failure.
                        if (progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        // Retrofit gives a null body when the HTTP status is not successful, which
                        // lands here as a generic error.
                        if (response.body() == null) {
                            Toast.makeText(ChangePasswordActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(ChangePasswordActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        // The server's message is always shown. Only httpCode 200 in the body
                        // finishes the activity; any other code leaves the fields in place for
                        // another try.
                        if (response.body().getResponse().getHttpCode() == 200)
                            finish();
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChangePassword> call, @NonNull Throwable t) {
                        if (progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        // Reached on network or parsing failures, which leave the screen open.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        Toast.makeText(ChangePasswordActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
