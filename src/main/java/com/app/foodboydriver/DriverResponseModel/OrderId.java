/*
 * Holds a broadcast id and an order id as strings from broadcast_id and order_id; without @Expose,
 * they are read only by a Gson that does not require that annotation.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

public class OrderId {

    @SerializedName("broadcast_id")
    private String broadcastId;
    @SerializedName("order_id")
    private String orderId;

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
