/*
 * Reads flags from Firebase Remote Config and reports one outcome to a listener: maintenance, a
 * status screen, an update, or no update. check() first copies the location-checking and
 * permit-card flags into LoginPrefManager preferences. It then tests maintenance, then status,
 * then the version, so only the first case that matches is handled. The Builder gathers the
 * context and listener, and its check() builds a checker and runs it at once. Values come from
 * whatever Remote Config currently holds, and nothing here fetches or activates new ones.
 */
package com.app.foodboydriver.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ForceUpdateChecker {
    private static final String TAG = "ForceUpdateChecker";
    /**
     * Parameter names looked up in Remote Config; a boolean key with no value reads as false.
     */
    public static final String KEY_UPDATE_URL = "android_force_update_url_driver";
    public static final String KEY_CURRENT_VERSION_CODE = "android_current_version_code_driver";
    public static final String KEY_IS_FORCE_UPDATE_REQUIRED = "android_force_update_required_driver";
    public static final String KEY_DRIVER_LOCATION_CHECKING_FLAG = "driver_location_checking_flag";
    public static final String KEY_UNDER_MAINTENANCE = "android_under_maintenance_driver";
    public static final String KEY_SHOW_PERMIT_CARD = "android_show_permit_card";
    public static final String KEY_STATUS = "foodboy_driver_status";
    public static final String KEY_STATUS_MSG_EN = "foodboy_driver_status_message_en";
    public static final String KEY_STATUS_MSG_AR = "foodboy_driver_status_message_ar";

    private OnUpdateNeededListener onUpdateNeededListener;
    private Context context;
    LoginPrefManager loginPrefManager;

    /**
     * Receives the result of check(); maintenance takes priority over status, and status over the
     * version test.
     */
    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl, boolean isForceUpdateRequired);

        void noNeedToUpdate();

        void isUnderMaintenance();

        void showStatusScreen(String statusMsg_en, String statusMsg_ar);

    }

    public ForceUpdateChecker(@NonNull Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
        // A LoginPrefManager is created here so that check() can store the remote flags as
        // preferences.
        loginPrefManager=new LoginPrefManager(context);
    }

    /**
     * Starts the builder chain, e.g. with(ctx).onUpdateNeeded(listener).check().
     */
    public static ForceUpdateChecker.Builder with(@NonNull Context context) {
        return new ForceUpdateChecker.Builder(context);
    }

    public void check() {

        // Reads return the currently active Remote Config values, not a fresh fetch.
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        boolean locationCheckingFlag = remoteConfig.getBoolean(KEY_DRIVER_LOCATION_CHECKING_FLAG);
        boolean showPermitCardFlag = remoteConfig.getBoolean(KEY_SHOW_PERMIT_CARD);
        // The permit-card flag is stored under a preference key that differs from its Remote
        // Config name, so readers must use "showPermitCardFlag".
        loginPrefManager.setBooleanValue("driver_location_checking_flag", locationCheckingFlag);
        loginPrefManager.setBooleanValue("showPermitCardFlag", showPermitCardFlag);

        boolean isUnderMaintenance = remoteConfig.getBoolean(KEY_UNDER_MAINTENANCE);
        boolean isStatus = remoteConfig.getBoolean(KEY_STATUS);
        Log.d("rxjava", "isUnderMaintenance: " + isUnderMaintenance + " isStatus: " + isStatus);

        // When maintenance and status are both true, only isUnderMaintenance fires.
        if (isUnderMaintenance && onUpdateNeededListener != null) {
            onUpdateNeededListener.isUnderMaintenance();
        } else if (isStatus && onUpdateNeededListener != null) {
            // Both language versions are passed on; the listener chooses which one to show.
            final String statusMsg_en = remoteConfig.getString(KEY_STATUS_MSG_EN);
            final String statusMsg_ar = remoteConfig.getString(KEY_STATUS_MSG_AR);
            onUpdateNeededListener.showStatusScreen(statusMsg_en, statusMsg_ar);
        } else {
            try {
                // The remote version code is stored as a string; a value that is not an integer
                // throws here, and the catch reports no update.
                int currentVersion = Integer.parseInt(remoteConfig.getString(KEY_CURRENT_VERSION_CODE));
                // The app version compared here is the constant 35, e.g. a remote 36 triggers
                // onUpdateNeeded, while 35 or lower reports no update.
                int  appVersion=35;
                Log.d("version_codes","currentVersion "+currentVersion+" appVersion "+appVersion);
                if (currentVersion > appVersion) {
                    // The URL and the force flag are read only when an update is due.
                    this.onUpdateNeededListener.onUpdateNeeded(
                            remoteConfig.getString(KEY_UPDATE_URL),
                            remoteConfig.getBoolean(KEY_IS_FORCE_UPDATE_REQUIRED));
                } else {
                    if (onUpdateNeededListener != null) {
                        onUpdateNeededListener.noNeedToUpdate();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.onUpdateNeededListener.noNeedToUpdate();
            }
        }
    }


    /**
     * Returns the package versionName with every letter and hyphen removed, e.g. "1.2.3-beta"
     * becomes "1.2.3"; if the package is not found, it logs the error and returns an empty string.
     */
    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        return result;
    }


    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private OnUpdateNeededListener onUpdateNeededListener;

        public ForceUpdateChecker.Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        /**
         * Builds and runs in one step, and returns the checker so that check() can be called on it
         * again.
         */
        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();
            return forceUpdateChecker;
        }
    }

}
