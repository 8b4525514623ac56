/*
 * Maps the reply to an order status change. The outer class reads the "response" object into
 * ChangeOrderStatusRes, which holds status, message, HTTP code and an "order_details" object. That
 * object carries the order's current status as a CurrentStatusUpdate and its next status as a
 * NextStatusUpdate. Reading a status means walking getResponse(), then getOrderDetails(), then the
 * current or next update, and each step needs a null check because any missing key leaves that
 * level null.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

public class ChangeOrderStatus {

    /**
     * Static nested class, so Gson and callers can create it without an outer ChangeOrderStatus
     * instance.
     */
    public static class ChangeOrderStatusRes{


        @SerializedName("order_details")
        private ChangeOrderStatusRes.OrderDetails orderDetails;

        public ChangeOrderStatusRes.OrderDetails getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(ChangeOrderStatusRes.OrderDetails orderDetails) {
            this.orderDetails = orderDetails;
        }




        /**
         * Also static, for the same reason; it groups the two status objects that the reply sends
         * under "order_details".
         */
        public static class OrderDetails{

            @SerializedName("current_order_status")
            private CurrentStatusUpdate currentStatusUpdate;
            @SerializedName("next_order_status")
            private NextStatusUpdate nextStatusUpdate;


            public CurrentStatusUpdate getCurrentStatusUpdate() {
                return currentStatusUpdate;
            }

            public NextStatusUpdate getNextStatusUpdate() {
                return nextStatusUpdate;
            }

            public void setCurrentStatusUpdate(CurrentStatusUpdate currentStatusUpdate) {
                this.currentStatusUpdate = currentStatusUpdate;
            }

            public void setNextStatusUpdate(NextStatusUpdate nextStatusUpdate) {
                this.nextStatusUpdate = nextStatusUpdate;
            }


        }



        /**
         * Declared after the nested class, but where a field sits in the source has no effect on
         * how Gson matches keys.
         */
        @SerializedName("Message")
        private String message;
        @SerializedName("status")
        private Boolean status;
        @SerializedName("httpCode")
        private Integer httpCode;

        public Integer getHttpCode() {
            return httpCode;
        }

        public String getMessage() {
            return message;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setHttpCode(Integer httpCode) {
            this.httpCode = httpCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }
    }



    /**
     * The field name differs from the getter name; Gson binds it by the "response" key, not by
     * either name.
     */
    @SerializedName("response")
    private ChangeOrderStatusRes changeOrderStatusRes;

    public ChangeOrderStatusRes getResponse() {
        return changeOrderStatusRes;
    }

    public void setResponse(ChangeOrderStatusRes changeOrderStatusRes) {
        this.changeOrderStatusRes = changeOrderStatusRes;
    }
}
