/*
 * Holds the driver orders body: an "orders_list" array of OrderList entries, together with the
 * driver commission, account status, message and HTTP code. Unlike the other response bodies, it
 * has no "status" field.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverOrdersResponse{

    /**
     * Null when "orders_list" is absent, not an empty list.
     */
    @SerializedName("orders_list")
    @Expose
    private List<OrderList> orderList = null;
    /**
     * Boxed Integer, so a missing key gives null, and unboxing it into an int would throw.
     */
    @SerializedName("driver_commission")
    @Expose
    private Integer driverCommission;
    @SerializedName("driver_account_status")
    @Expose
    private Integer driverAccountStatus;
    /**
     * The field name starts with a capital M, so setMessage can assign it without using this; the
     * JSON key is also "Message".
     */
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;

    public Integer getDriverAccountStatus() {
        return driverAccountStatus;
    }

    public Integer getDriverCommission() {
        return driverCommission;
    }

    public Integer getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<OrderList> getOrderList() {
        return orderList;
    }

    public void setDriverAccountStatus(Integer driverAccountStatus) {
        this.driverAccountStatus = driverAccountStatus;
    }

    public void setDriverCommission(Integer driverCommission) {
        this.driverCommission = driverCommission;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setOrderList(List<OrderList> orderList) {
        this.orderList = orderList;
    }
}
