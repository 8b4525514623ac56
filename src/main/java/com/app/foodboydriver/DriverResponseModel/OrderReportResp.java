/*
 * Gson envelope for the order report reply: its single field maps the top-level "response" object
 * to OrderReportRespData, and stays null if that key is absent.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderReportResp {

    @SerializedName("response")
    @Expose
    private OrderReportRespData response;

    public OrderReportRespData getResponse() {
        return response;
    }

    public void setResponse(OrderReportRespData response) {
        this.response = response;
    }


}
