/*
 * Gson envelope whose single field takes the top-level "response" object of the reply as a
 * DrivDetResp; it stays null when that key is absent.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailsReqRes {

    @SerializedName("response")
    @Expose
    private DrivDetResp response;

    public DrivDetResp getResponse() {
        return response;
    }

    public void setResponse(DrivDetResp response) {
        this.response = response;
    }

}
