package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of an order's details: the order under "order_list", as a one-entry list.
 */
public class DrivDetResp {

    @SerializedName("httpCode")
    private Integer httpCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("order_list")
    private List<OrderDetaList> orderDetaList;

    public Integer getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderDetaList> getOrderDetaList() {
        return orderDetaList;
    }
}
