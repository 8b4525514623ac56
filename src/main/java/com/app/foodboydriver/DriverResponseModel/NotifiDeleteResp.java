/*
 * Wrapper for the notification-delete reply: Gson places the object under the top-level response
 * key into a NotifiRespData, read through getResponse().
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifiDeleteResp {
    @SerializedName("response")
    @Expose
    private NotifiRespData response;

    public NotifiRespData getResponse() {
        return response;
    }

    public void setResponse(NotifiRespData response) {
        this.response = response;
    }
}
