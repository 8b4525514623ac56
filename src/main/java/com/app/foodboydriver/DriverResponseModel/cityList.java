/*
 * Gson wrapper that unwraps the top-level "response" object of a city list reply into a
 * cityResponse.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class cityList {
    @SerializedName("response")
    @Expose
    private cityResponse response;

    public cityResponse getResponse() {
        return response;
    }

    public void setResponse(cityResponse response) {
        this.response = response;
    }
}
