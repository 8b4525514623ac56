/*
 * Shows a non-cancelable dialog where the user picks one of two payment modes and enters an
 * amount. It then requests an SDK token from the server and hands the token, the signed request
 * parameters, the amount and the gateway id to the hosting context. ButterKnife binds the views
 * and the click handler only in show(), so show() must run before any bound field is used.
 * updatePaymentModes enables a mode only when its preference key holds a value, and preselects
 * card when allowed. The context must be an Activity that implements RegisterCallBack, since both
 * casts are made on it.
 */
package com.app.foodboydriver.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.foodboydriver.DotsProgressBar.DDProgressBarDialog;
import com.app.foodboydriver.DriverResponseModel.SdkTokenResponse;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;
import com.payfort.fort.android.sdk.base.FortSdk;

import java.math.BigInteger;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import tgio.rncryptor.RNCryptorNative;

public class PaymentDialog {
    /**
     * Selected mode: 0 means none, 1 card, 2 the mada row; onViewClicked maps 1 to gateway id "3"
     * and 2 to "4".
     */
    private int mode = 0;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.iv_mada_tick)
    ImageView ivMadaTick;
    @BindView(R.id.iv_card_tick)
    ImageView ivCardTick;
    @BindView(R.id.rl_mada_click)
    RelativeLayout rlMadaClick;
    @BindView(R.id.rl_card_click)
    RelativeLayout rlCardClick;

    @BindView(R.id.rl_mada)
    RelativeLayout rlMada;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.iv_mada)
    ImageView ivMada;
    @BindView(R.id.iv_card)
    ImageView ivCard;

    /**
     * Replaced on every show(), so dismiss() acts only on the most recent dialog.
     */
    private Dialog dialog;
    private Context context;
    private LoginPrefManager loginPrefManager;

    /**
     * Set on a valid continue press before the token request and read in its callback, so they
     * hold the values from the last press.
     */
    private String paymentAmt;
    private String paymentGatewayId;
    public PaymentDialog(Context context, LoginPrefManager loginPrefManager) {
        this.context = context;
        this.loginPrefManager = loginPrefManager;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps don't close it; only the close icon, or the start of a token
        // request, dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment);

        // Binding must follow setContentView, because the annotated views are looked up in the
        // dialog's layout.
        ButterKnife.bind(this, dialog);

        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        etAmount.setFilters(new InputFilter[]{new DigitsInputFilter(6, 2)});
        // Modes are set before the dialog appears, so it opens with the allowed modes and the
        // default selection already shown.
        updatePaymentModes();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.iv_close, R.id.rl_mada_click, R.id.rl_card_click, R.id.btn_continue})
    public void onViewClicked(View view) {
        // Each mode row records its mode and moves the tick; continue validates the input and then
        // starts payment.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_mada_click:
                mode = 2;
                setTickVisibility(ivMadaTick, ivCardTick);
                break;
            case R.id.rl_card_click:
                mode = 1;
                setTickVisibility(ivCardTick, ivMadaTick);
                break;
            case R.id.btn_continue:
                // Checks run in order: a mode is chosen, the amount is not blank, and it parses to
                // a non-zero value; text that fails to parse leaves amount at 0 and shows the
                // valid-amount message.
                if (mode == 0) {
                    Toast.makeText(context, context.getString(R.string.please_select_pay_mode), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
                    Toast.makeText(context, context.getString(R.string.please_enter_amount), Toast.LENGTH_SHORT).show();
                } else {
                    float amount = 0;
                    try {
                        amount = Float.parseFloat(etAmount.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (amount == 0) {
                        Toast.makeText(context, context.getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                    } else {

                        amount = amount * 100;//payment amount is converting to two decimal
                        // Math.round absorbs float error in the scaled value, e.g. 12.5 becomes
                        // 1250.0 and is sent as "1250".
                        int amountInHalalas = Math.round(amount);
                        paymentAmt = String.valueOf(amountInHalalas);
                        // Card mode sends gateway id "3", and the other selected mode sends "4".
                        paymentGatewayId = mode == 1 ? "3" : "4";
                        // Without READ_PHONE_STATE, the explanation dialog is shown and the token
                        // request is not started from here.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                            showPermissionExplanation();
                        } else {
                            GetTokenFromServer();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the first tick and hides the second, so at most one mode looks selected.
     */
    private void setTickVisibility(ImageView vis, ImageView inVis) {

        vis.setVisibility(View.VISIBLE);
        inVis.setVisibility(View.GONE);

    }

    private void clearPayModeSelections() {
        mode = 0;
        ivMadaTick.setVisibility(View.GONE);
        ivCardTick.setVisibility(View.GONE);
    }

    /**
     * Sets both modes to enabled and untinted, selects card, then disables any mode whose
     * preference value is empty, undoing the selection if it was that mode. E.g. with the card key
     * empty and mada set, the dialog opens with no mode selected.
     */
    private void updatePaymentModes() {
        clearPayModeSelections();

        rlMadaClick.setClickable(true);
        rlMada.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_circle));
        // setImageTintList needs API 21; older versions clear the drawable's color filter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivMada.setImageTintList(null);
        } else {
            ivMada.getDrawable().setColorFilter(null);
        }

        rlCardClick.setClickable(true);
        rlCard.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_circle));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivCard.setImageTintList(null);
        } else {
            ivCard.getDrawable().setColorFilter(null);
        }

        // Reuses the click handler to preselect card and show its tick before the availability
        // checks run.
        onViewClicked(rlCardClick);

        if (TextUtils.isEmpty(loginPrefManager.getStringValue("Creditcard_PaymentGateWay_Id"))) {
            if (mode == 1) {
                mode = 0;
                ivCardTick.setVisibility(View.GONE);
            }
            // Disabling the row blocks taps on it, and the grey background and tint mark it as
            // unavailable.
            rlCardClick.setEnabled(false);
            rlCard.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_circle_disabled));
            ImageViewCompat.setImageTintList(ivCard, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_gray)));
        }

        if (TextUtils.isEmpty(loginPrefManager.getStringValue("MADA"))) {
            if (mode == 2) {
                mode = 0;
                ivMadaTick.setVisibility(View.GONE);
            }
            rlMadaClick.setEnabled(false);
            rlMada.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_circle_disabled));
            ImageViewCompat.setImageTintList(ivMada, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_gray)));
        }
    }


    /**
     * Closes the payment dialog, shows a progress dialog, and requests an SDK token with the
     * stored language code, the user token and the Fort SDK device id. If the body's code is 200,
     * it builds the signed parameters and passes them to the context as a RegisterCallBack. A body
     * code of 400 shows the server's message, and any other outcome shows a generic error. Both
     * callbacks dismiss the progress dialog first.
     */
    public void GetTokenFromServer() {
        dismiss();
        DDProgressBarDialog progressDialog = new DDProgressBarDialog(context);
        progressDialog.show();
        Retrofit retrofit = Webdata.getRetrofit();
        APIService apiService = retrofit.create(APIService.class);
        Call<SdkTokenResponse> tokenResponseCall = apiService.generateSdkToken(loginPrefManager.getStringValue("Lang_code"), loginPrefManager.getStringValue("user_token"), FortSdk.getDeviceId(context));
        tokenResponseCall.enqueue(new Callback<SdkTokenResponse>() {
            @Override
            public void onResponse(@NonNull Call<SdkTokenResponse> call, @NonNull Response<SdkTokenResponse> response) {
                dismissPbd(progressDialog);
                Log.e("onResponse", ": " + response.raw().toString());
                if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                    String sdkToken = response.body().getResponse().getSdkToken();
                    String tokenParams = getTokenParams();
                    Log.d("generateSdkToken", "sdkToken" + sdkToken);
                    ((RegisterCallBack) context).onPaymentRequest(sdkToken, tokenParams, paymentAmt, paymentGatewayId);
                } else {
                    String errorMsg = "";
                    if (response.body() != null && response.body().getResponse().getHttpCode() == 400) {
                        errorMsg = response.body().getResponse().getMessage();
                    } else {
                        errorMsg = context.getString(R.string.sorry_error);
                    }
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SdkTokenResponse> call, @NonNull Throwable t) {
                dismissPbd(progressDialog);
                Log.e("Exception", t.toString());
                String errorMsg = "";
                // An unresolvable host name is reported as a missing internet connection; every
                // other failure gets the generic message.
                if (t instanceof UnknownHostException) {
                    errorMsg = context.getString(R.string.no_internet_conn_msg_txt);
                } else {
                    errorMsg = context.getString(R.string.sorry_error);
                }
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void dismissPbd(DDProgressBarDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hashes the input's bytes in the platform default charset and formats the digest as lowercase
     * hex zero-padded to 64 characters. Signum 1 keeps a set high bit from making the number
     * negative, and the padding restores leading zero bytes. Returns an empty string if SHA-256 is
     * unavailable.
     */
    private String getSignatureSHA256(String input) {
        String result = "";
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();
            result = String.format("%0" + (messageDigest.length * 2) + "x", new BigInteger(1, messageDigest));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }//getSignatureSHA256 end

    //region JSON object for calling generateSdkToken API
    private String getTokenParams() {
        // Builds the JSON for the token request from three values decrypted from preferences;
        // merchantKey is sent as merchant_identifier and accessKey as access_code.
        JSONObject jsonObject = new JSONObject();
        RNCryptorNative nativeObj = new RNCryptorNative();
        String merchantKey = nativeObj.decrypt(loginPrefManager.getStringValue("ACCOUNT_ID_VAL"), "YOUR_RNCRYPTOR_PASSWORD");
        String accessKey = nativeObj.decrypt(loginPrefManager.getStringValue("MERCHANT_KEY_VAL"), "YOUR_RNCRYPTOR_PASSWORD");
        String passPhrase = nativeObj.decrypt(loginPrefManager.getStringValue("MERCHANT_PASSWORD_VAL"), "YOUR_RNCRYPTOR_PASSWORD");
        String stringObject = "";
        String deviceId = FortSdk.getDeviceId(context);
        String signature = "";
        // The language is fixed to "en" in both the signed string and the JSON, so the two must
        // change together.
        String language = "en";
        // The signed text is the passphrase, then each key=value pair with keys in alphabetical
        // order and no separators, then the passphrase again. It repeats exactly the values put
        // into the JSON, so any change to one field must be made in both places.
        stringObject += passPhrase;
        stringObject += "access_code=";
        stringObject += accessKey;
        stringObject += "device_id=";
        stringObject += deviceId;
        stringObject += "language=";
        stringObject += language;
        stringObject += "merchant_identifier=";
        stringObject += merchantKey;
        stringObject += "service_command=SDK_TOKEN";
        stringObject += passPhrase;
        try {
            jsonObject.put("service_command", "SDK_TOKEN");
            jsonObject.put("merchant_identifier", merchantKey);
            jsonObject.put("access_code", accessKey);
            signature = getSignatureSHA256(stringObject);
            jsonObject.put("signature", signature);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("language", "en");
            Log.e("signature", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.valueOf(jsonObject);
    }
    //endregion

    /**
     * Show explanation with android alert dialog to tell the user why we need to use read phone state permission
     */
    private void showPermissionExplanation() {
        // OK requests READ_PHONE_STATE from the context cast to Activity, with request code 1;
        // Cancel only shows a toast, so payment does not start.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.app_name)
                .setMessage(R.string.phone_permission_explaantion)
                .setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                    ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, whichButton) -> {
                    Toast.makeText(context, context.getString(R.string.permission_required), Toast.LENGTH_SHORT).show();
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
