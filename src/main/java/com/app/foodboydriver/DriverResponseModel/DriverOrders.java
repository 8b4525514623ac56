package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper whose only field is the object under the JSON "response" key.
 */
public class DriverOrders{

    @SerializedName("response")
    @Expose
    private DriverOrdersResponse response;

    public DriverOrdersResponse getResponse() {
        return response;
    }

    public void setResponse(DriverOrdersResponse response) {
        this.response = response;
    }

}
