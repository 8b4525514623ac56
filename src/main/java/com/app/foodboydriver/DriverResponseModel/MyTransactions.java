/*
 * Maps one entry of a driver's transaction list from JSON, parsed by Gson inside the "data" list
 * of MyTransactionsResponse. Identifiers, place names, dates and every money amount are kept as
 * strings exactly as sent, so sums or comparisons need parsing first. Only the type code and the
 * payment gateway id are numeric, and they differ in how a missing key shows up.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

public class MyTransactions {

    @SerializedName("doc_id")
    private String docId;

    @SerializedName("outlet_name")
    private String outletName;

    @SerializedName("pickup_location_name")
    private String pickupLocationName;

    /**
     * Debit and credit are separate strings; a net value such as credit "20.00" minus debit "5.00"
     * giving 15.00 has to be computed by the caller after parsing both.
     */
    @SerializedName("debit")
    private String debit;

    @SerializedName("credit")
    private String credit;

    /**
     * Date text as sent; nothing here parses or orders it.
     */
    @SerializedName("transaction_date")
    private String transactionDate;

    @SerializedName("paid_at_restaurant")
    private String paidAtRestaurant;

    @SerializedName("collected_from_customer")
    private String collectedFromCustomer;

    @SerializedName("driver_commission")
    private String driverCommission;

    @SerializedName("total_amount")
    private String totalAmount;

    /**
     * Primitive int, so an absent "type" reads as 0; the meaning of each code is not set in this
     * class.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("wallet_discount")
    private String walletDiscount;

    public String getCollectedFromCustomer() {
        return collectedFromCustomer;
    }

    public String getCredit() {
        return credit;
    }

    public String getDebit() {
        return debit;
    }

    public String getDocId() {
        return docId;
    }

    public String getDriverCommission() {
        return driverCommission;
    }

    /**
     * Reads orderId, which is declared further down; Java lets methods refer to fields declared
     * later in the class.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getPaidAtRestaurant() {
        return paidAtRestaurant;
    }

    public String getPickupLocationName() {
        return pickupLocationName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public int getType() {
        return type;
    }

    public String getWalletDiscount() {
        return walletDiscount;
    }

    /**
     * Declared after the getters, but mapped like every other field, since declaration order does
     * not affect Gson parsing.
     */
    @SerializedName("order_id")
    private String orderId;

    /**
     * Boxed Integer, so unlike type it is null when the key is absent; unbox it only after a null
     * check.
     */
    @SerializedName("payment_gateway_id")
    private Integer paymentGatewayId;

    public Integer getPaymentGatewayId() {return paymentGatewayId;}

    public void setCollectedFromCustomer(String collectedFromCustomer) {
        this.collectedFromCustomer = collectedFromCustomer;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDriverCommission(String driverCommission) {
        this.driverCommission = driverCommission;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setPaidAtRestaurant(String paidAtRestaurant) {
        this.paidAtRestaurant = paidAtRestaurant;
    }

    public void setPickupLocationName(String pickupLocationName) {
        this.pickupLocationName = pickupLocationName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setPaymentGatewayId(Integer paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWalletDiscount(String walletDiscount) {
        this.walletDiscount = walletDiscount;
    }
}
