/*
 * Gson-mapped summary row for one order in a list: dates, order number, outlet name and logo,
 * prepaid and contract flags, and the total, each bound by @SerializedName and @Expose. It
 * overlaps OrderDetaList, but its keys and types differ: the order key comes from
 * order_key_formatted, and total_amount is a string here. The two int flags read 0 when their keys
 * are absent.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderList {

    @SerializedName("assigned_date")
    @Expose
    private String assigned_date;

    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("is_prepaid")
    @Expose
    private int isPrepaidOrder;
    @SerializedName("contract_signed")
    @Expose
    private int contractSigned;
    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("order_key_formatted")
    @Expose
    private String orderKeyFormatted;
    @SerializedName("outlet_name")
    @Expose
    private String outletName;
    @SerializedName("restaurant_logo")
    @Expose
    private FoodboyImage restaurantLogo;
    /**
     * Kept as the string exactly as sent, so no parsing or rounding happens until a caller does
     * it.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;


    /**
     * getAssignedDate and getAssigned_date, like the two matching setters, alias the single
     * assigned_date field.
     */
    public String getAssignedDate() {
        return assigned_date;
    }

    public String getAssigned_date() {
        return assigned_date;
    }

    public int getContractSigned() {
        return contractSigned;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getIsPrepaidOrder() {
        return isPrepaidOrder;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderKeyFormatted() {
        return orderKeyFormatted;
    }

    public String getOutletName() {
        return outletName;
    }

    public FoodboyImage getRestaurantLogo() {
        return restaurantLogo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAssignedDate(String assigned_date) {
        this.assigned_date = assigned_date;
    }

    public void setAssigned_date(String assigned_date) {
        this.assigned_date = assigned_date;
    }

    public void setContractSigned(int contractSigned) {
        this.contractSigned = contractSigned;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Unboxes into an int field, so a null argument throws NullPointerException.
     */
    public void setIsPrepaidOrder(Integer isPrepaidOrder) {
        this.isPrepaidOrder = isPrepaidOrder;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderKeyFormatted(String orderKeyFormatted) {
        this.orderKeyFormatted = orderKeyFormatted;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setRestaurantLogo(FoodboyImage restaurantLogo) {
        this.restaurantLogo = restaurantLogo;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
