/*
 * Wraps the driver details reply: the "response" object is read into a DriverDetailsResponse, and
 * the getter returns null when the key is missing.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverDetails {

    @SerializedName("response")
    @Expose
    private DriverDetailsResponse response;

    public DriverDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(DriverDetailsResponse response) {
        this.response = response;
    }

}
