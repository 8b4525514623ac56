package com.payfort.sdk.android.dependancies.models;

import java.util.Map;

/**
 * Stand-in for the PayFort SDK's purchase request (a billing service that is not available here).
 */
public class FortRequest {

    private Map<String, Object> requestMap;

    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setShowResponsePage(boolean showResponsePage) {
    }
}
