/*
 * Outer wrapper that Gson decodes the order-details reply into: the whole payload sits under the
 * top-level response key and is read back through getResponse().
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOrderDetailsReqRes {
    @SerializedName("response")
    @Expose
    private NewOrderDetailsResponse response;

    public NewOrderDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(NewOrderDetailsResponse response) {
        this.response = response;
    }
}
