/*
 * Body of the order-details reply: a status code, a message, the driver account status and one
 * NewOrder. The public boxed fields let absent keys stay null, so callers check them before
 * unboxing.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOrderDetailsResponse {
    @SerializedName("httpCode")
    @Expose
    public Integer httpCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("driver_account_status")
    @Expose
    public Integer driverAccountStatus;
    /**
     * Although named a list, order_list binds to a single NewOrder, so Gson expects a JSON object
     * here and fails on an array.
     */
    @SerializedName("order_list")
    @Expose
    public NewOrder orderList;

    public Integer getDriverAccountStatus() {
        return driverAccountStatus;
    }

    public Integer getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public NewOrder getOrderList() {
        return orderList;
    }

    public void setDriverAccountStatus(Integer driverAccountStatus) {
        this.driverAccountStatus = driverAccountStatus;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderList(NewOrder orderList) {
        this.orderList = orderList;
    }
}
