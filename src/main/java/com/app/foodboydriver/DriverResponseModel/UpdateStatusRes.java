/*
 * Gson wrapper that unwraps the top-level "response" object into an UpdateStatusRespdata;
 * getResponse is null when that key is absent.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateStatusRes {

    @SerializedName("response")
    @Expose
    private UpdateStatusRespdata response;

    public UpdateStatusRespdata getResponse() {
        return response;
    }

    public void setResponse(UpdateStatusRespdata response) {
        this.response = response;
    }

}
