package com.payfort.fort.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the PayFort SDK (a billing service that is not available here): every purchase
 * answers unpaid, through onFailure with a message. Only a test's own call to
 * approveNextPurchaseForTest makes the next purchase succeed.
 */
public class FortSdk {

    private static final FortSdk INSTANCE = new FortSdk();

    private boolean approveNext;

    public static FortSdk getInstance() {
        return INSTANCE;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** For tests only: the next purchase succeeds. */
    public void approveNextPurchaseForTest() {
        approveNext = true;
    }

    public void registerCallback(Activity activity, FortRequest request, String environment, int requestCode,
                                 FortCallBackManager callBackManager, boolean showLoading, FortInterfaces.OnTnxProcessed callback) {
        boolean approved = approveNext;
        approveNext = false;
        Map<String, Object> response = new HashMap<>(request.getRequestMap());
        response.put("response_message", approved ? "Success" : "Payments are not available in this build");
        response.put("status", approved ? "14" : "00");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (approved) {
                callback.onSuccess(request.getRequestMap(), response);
            } else {
                callback.onFailure(request.getRequestMap(), response);
            }
        });
    }
}
