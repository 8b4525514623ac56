/*
 * Records the device's Android id under "device_id", then lets ForceUpdateChecker decide what
 * comes next through the listener methods below. An update, maintenance or status message appears
 * in a dialog that cannot be cancelled. Otherwise noNeedToUpdate picks the next screen from the
 * stored session and the launch intent's extras, then finishes the splash.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.app.foodboydriver.LocalizationActivity.LanguageSetting;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.ForceUpdateChecker;

/**
 * Launcher screen: checks the remote settings for an update, maintenance or a status message,
 * stores this device's id, then opens sign-in, the offer of a tapped notification or the orders
 * list.
 */
public class SplashScreenActivity extends LocalizationActivity implements ForceUpdateChecker.OnUpdateNeededListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Stored before the update check runs, so it is in place whichever callback follows.
        loginPrefManager.setStringValue("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
    }

    /**
     * A forced update offers only the update, so the app does not go on.
     */
    @Override
    public void onUpdateNeeded(String updateUrl, boolean isForceUpdateRequired) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    finish();
                });
        // Only an optional update gets a Later button, and Later continues as if no update were
        // needed.
        if (!isForceUpdateRequired) {
            builder.setNegativeButton(R.string.later, (dialog, which) -> noNeedToUpdate());
        }
        builder.show();
    }

    @Override
    public void noNeedToUpdate() {
        Intent intent;
        // The session test comes first, so a signed-out driver who taps an order notification
        // still lands on sign-in.
        if (loginPrefManager.getUserLoginDriverId().isEmpty()) {
            intent = new Intent(this, SignInActivity.class);
        } else if (getIntent().hasExtra("order_id")) {
            // A tapped new-order notification opens that offer.
            intent = new Intent(this, OrderAcceptanceActivity.class);
            // Copies every launch extra, including "order_id", to the offer screen.
            intent.putExtras(getIntent());
        } else {
            intent = new Intent(this, OrdersListsActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void isUnderMaintenance() {
        showMessage(getString(R.string.under_maintenance));
    }

    @Override
    public void showStatusScreen(String statusMsg_en, String statusMsg_ar) {
        // Any language code other than "en" shows the Arabic text.
        showMessage(LanguageSetting.getLanguage().equals("en") ? statusMsg_en : statusMsg_ar);
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }
}
