/*
 * Wrapper that Gson decodes a notification reply into, keeping the payload found under the
 * top-level response key as a NotifiResponse.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifReq {
    @SerializedName("response")
    @Expose
    private NotifiResponse response;

    public NotifiResponse getResponse() {
        return response;
    }

    public void setResponse(NotifiResponse response) {
        this.response = response;
    }
}
