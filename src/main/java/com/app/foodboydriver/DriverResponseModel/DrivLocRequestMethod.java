/*
 * Wraps the driver location update reply: the "response" object is read into a
 * DriverLocUpdateResp, which stays null when the key is absent.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrivLocRequestMethod {

    @SerializedName("response")
    @Expose
    private DriverLocUpdateResp response;

    public DriverLocUpdateResp getResponse() {
        return response;
    }

    public void setResponse(DriverLocUpdateResp response) {
        this.response = response;
    }
}
