/*
 * Maps a reply whose "response" object holds a "data" list of OrderId entries, plus a status flag
 * and an HTTP code.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BroadcastedOrdersResponse {


    /**
     * Public field, so callers can read it directly without a getter; it is null when "response"
     * is missing.
     */
    @SerializedName("response")
    public BroadcastedOrders response;

    public static class BroadcastedOrders {


        /**
         * Starts as an empty list, so when "data" is absent the getter returns an empty list, but
         * an explicit JSON null replaces it with null.
         */
        @SerializedName("data")
        private List<OrderId> orderIds = new ArrayList<OrderId>();
        @SerializedName("status")
        private Boolean status;
        @SerializedName("httpCode")
        private Integer httpCode;

        public Integer getHttpCode() {
            return httpCode;
        }

        public List<OrderId> getOrderIds() {
            return orderIds;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setHttpCode(Integer httpCode) {
            this.httpCode = httpCode;
        }

        public void setOrderIds(List<OrderId> orderIds) {
            this.orderIds = orderIds;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }
    }



}
