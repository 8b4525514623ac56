package com.payfort.sdk.android.dependancies.base;

import java.util.Map;

/**
 * Stand-in for the PayFort SDK's callbacks (a billing service that is not available here).
 */
public class FortInterfaces {

    public interface OnTnxProcessed {
        void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap);

        void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);

        void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);
    }
}
