/*
 * Shows a success message, then sends the driver on with a cleared back stack. A null or empty
 * "contract_msg" falls back to the registration text. Continue picks the next screen by whether a
 * driver id is stored.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;

/**
 * Tells the driver that the registration or the contract details were received; the extra
 * "contract_msg", when given, replaces the registration text.
 */
public class RegistrationSuccessActivity extends LocalizationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_success);
        String contractMsg = getIntent().getStringExtra("contract_msg");
        ((TextView) findViewById(R.id.tv_message)).setText(TextUtils.isEmpty(contractMsg) ? getString(R.string.registration_success) : contractMsg);
        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            // An empty stored driver id means there is no session, so sign-in opens; any other
            // value goes straight to the orders list.
            Intent intent = new Intent(this, loginPrefManager.getUserLoginDriverId().isEmpty() ? SignInActivity.class : OrdersListsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
