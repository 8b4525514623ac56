/*
 * Checks the two fields and posts them, with the stored language code and device id, to the driver
 * login call. An httpCode of 200 saves the returned session through LoginPrefManager and then
 * opens the orders list. The progress dialog is shown before the request and dismissed in both
 * Retrofit callbacks. Any other server code shows the server's message, and a missing body or a
 * network failure shows a generic toast.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.foodboydriver.DriverResponseModel.SignIn;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with email and password. Success stores the session and opens the orders list; a link
 * opens the sign-up.
 */
public class SignInActivity extends LocalizationActivity {

    private static final String TAG = "SignInActivity";

    private EditText etEmail, etPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_sign_in).setOnClickListener(v -> signIn());
        findViewById(R.id.tv_sign_up).setOnClickListener(v -> startActivity(new Intent(this, SignupActivityV2.class)));
    }

    private void signIn() {
        // The email is trimmed but the password is not, so spaces in a password are sent as typed.
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Only the first empty field gets an error and the request is not sent; with both empty,
        // just the email is marked.
        if (email.isEmpty()) {
            etEmail.setError(getString(R.string.enter_email));
            return;
        }
        if (password.isEmpty()) {
            etPassword.setError(getString(R.string.enter_password));
            return;
        }
        progressBarDialog.show();
        // "device_id" is written by the splash screen on each start. "Lang_code" is read raw from
        // preferences, so an unset code is sent as an empty string.
        Webdata.getRetrofit().create(APIService.class)
                .driverLogin(loginPrefManager.getStringValue("Lang_code"), email, password, loginPrefManager.getStringValue("device_id"))
                .enqueue(new Callback<SignIn>() {
                    @Override
                    public void onResponse(@NonNull Call<SignIn> call, @NonNull Response<SignIn> response) {
                        if (progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        if (response.body() == null) {
                            Toast.makeText(SignInActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getResponse().getHttpCode() == 200) {
                            // The driver id saved here is what the splash and success screens test
                            // to skip sign-in, so the session must be stored before navigating.
                            loginPrefManager.setLoginDetails(response.body().getResponse());
                            Intent intent = new Intent(SignInActivity.this, OrdersListsActivity.class);
                            // Clearing the task takes sign-in off the back stack, so Back from the
                            // orders list cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(SignInActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SignIn> call, @NonNull Throwable t) {
                        if (progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        Toast.makeText(SignInActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
