/*
 * Holds one order offered to a driver, as Gson decodes it from JSON. Each field is bound to the
 * key in its @SerializedName, and @Expose marks it for Gson builds that filter on that annotation.
 * Gson fills the fields directly, so the accessor names play no part in parsing. Instances arrive
 * inside NewOrderDetailsResponse under order_list and are then read through the getters. Keys
 * absent from the JSON leave primitives at 0 or false and strings null.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOrder {
    /**
     * Flags such as contract_signed and is_prepaid_order are plain ints. A missing key reads as 0,
     * and a JSON boolean in one of these keys makes decoding fail.
     */
    @SerializedName("contract_signed")
    @Expose
    private int contractSigned;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * Commission is kept as raw text, whereas foodPurchaseCost and totalAmount are floats. Gson
     * must be able to read a number in those two keys (a quoted number also parses), or decoding
     * fails.
     */
    @SerializedName("driver_commission")
    @Expose
    private String driverCommission;
    @SerializedName("food_purchase_cost")
    @Expose
    private float foodPurchaseCost;
    @SerializedName("is_prepaid_order")
    @Expose
    private int isPrepaidOrder;
    /**
     * order_id defaults to 0 when absent, which callers cannot tell apart from a real id of 0.
     */
    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("order_key_formatted")
    @Expose
    private String orderKeyFormatted;
    @SerializedName("order_status")
    @Expose
    private int orderStatus;
    @SerializedName("outlet_address")
    @Expose
    private String outletAddress;
    /**
     * Coordinates are strings, so anything that uses them as numbers must parse them first; a
     * missing key leaves null.
     */
    @SerializedName("outlet_latitude")
    @Expose
    private String outletLatitude;
    @SerializedName("outlet_longitude")
    @Expose
    private String outletLongitude;
    @SerializedName("payable_by_customer")
    @Expose
    private String payableByCustomer;
    @SerializedName("payment_gateway_name")
    @Expose
    private String paymentGatewayName;
    @SerializedName("total_amount")
    @Expose
    private float totalAmount;
    @SerializedName("user_address")
    @Expose
    private String userAddress;
    @SerializedName("user_latitude")
    @Expose
    private String userLatitude;
    @SerializedName("user_longitude")
    @Expose
    private String userLongitude;
    /**
     * Gson maps is_assigned to this field by name, so the getter being isAssigned() and the setter
     * setAssigned() does not affect parsing. An absent key means false.
     */
    @SerializedName("is_assigned")
    @Expose
    private boolean isAssigned;

    /**
     * No args constructor for use in serialization
     *
     */
    public NewOrder() {
    }

    public int getContractSigned() {
        return contractSigned;
    }

    public void setContractSigned(int contractSigned) {
        this.contractSigned = contractSigned;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDriverCommission() {
        return driverCommission;
    }

    public void setDriverCommission(String driverCommission) {
        this.driverCommission = driverCommission;
    }

    public float getFoodPurchaseCost() {
        return foodPurchaseCost;
    }

    public void setFoodPurchaseCost(float foodPurchaseCost) {
        this.foodPurchaseCost = foodPurchaseCost;
    }

    /**
     * Boxes the stored int, so this never returns null, even when the key was missing (then it
     * returns 0).
     */
    public Integer getIsPrepaidOrder() {
        return isPrepaidOrder;
    }

    /**
     * The value is unboxed into an int field, so passing null throws NullPointerException.
     */
    public void setIsPrepaidOrder(Integer isPrepaidOrder) {
        this.isPrepaidOrder = isPrepaidOrder;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderKeyFormatted() {
        return orderKeyFormatted;
    }

    public void setOrderKeyFormatted(String orderKeyFormatted) {
        this.orderKeyFormatted = orderKeyFormatted;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public String getOutletLatitude() {
        return outletLatitude;
    }

    public void setOutletLatitude(String outletLatitude) {
        this.outletLatitude = outletLatitude;
    }

    public String getOutletLongitude() {
        return outletLongitude;
    }

    public void setOutletLongitude(String outletLongitude) {
        this.outletLongitude = outletLongitude;
    }

    public String getPayableByCustomer() {
        return payableByCustomer;
    }

    public void setPayableByCustomer(String payableByCustomer) {
        this.payableByCustomer = payableByCustomer;
    }

    public String getPaymentGatewayName() {
        return paymentGatewayName;
    }

    public void setPaymentGatewayName(String paymentGatewayName) {
        this.paymentGatewayName = paymentGatewayName;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public boolean isAssigned() {
        return isAssigned;
    }

    public void setAssigned(boolean assigned) {
        isAssigned = assigned;
    }
}
