/*
 * Gson-mapped body of the driver's order report: a status code and message, counts of cancelled,
 * delivered and dispatched orders, the driver type, and a list of per-order DriverOrder rows. The
 * counts and the list are public fields that also have getters and setters, so either route
 * reaches the same data. DriverOrder derives a display commission from its order delivery charge
 * and vendor tax type, and isFoodboyDriver reads the driver type.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderReportRespData {
    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    /**
     * The JSON key is the capitalized "Message", and Gson matches keys case-sensitively, so a
     * lowercase key would leave this null.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getCancelledOrders() {
        return cancelledOrders;
    }

    public Integer getDeliveredOrders() {
        return deliveredOrders;
    }

    public Integer getDispatchedOrders() {
        return dispatchedOrders;
    }

    public List<DriverOrder> getDriverOrders() {
        return driverOrders;
    }

    public Integer getDriverType() {
        return driverType;
    }

    public void setCancelledOrders(Integer cancelledOrders) {
        this.cancelledOrders = cancelledOrders;
    }

    public void setDeliveredOrders(Integer deliveredOrders) {
        this.deliveredOrders = deliveredOrders;
    }

    public void setDispatchedOrders(Integer dispatchedOrders) {
        this.dispatchedOrders = dispatchedOrders;
    }

    public void setDriverOrders(List<DriverOrder> driverOrders) {
        this.driverOrders = driverOrders;
    }

    public void setDriverType(Integer driverType) {
        this.driverType = driverType;
    }

    /**
     * Nullable Integer counts, so a missing key gives null, not 0.
     */
    @SerializedName("cancelled_orders")
    @Expose
    public Integer cancelledOrders;
    @SerializedName("delivered_orders")
    @Expose
    public Integer deliveredOrders;
    @SerializedName("dispatched_orders")
    @Expose
    public Integer dispatchedOrders;
    /**
     * Null, not empty, when driver_orders is absent.
     */
    @SerializedName("driver_orders")
    @Expose
    public List<DriverOrder> driverOrders = null;
    @SerializedName("driver_type")
    @Expose
    private Integer driverType;

    /**
     * One row of driver_orders; its charges and tax type stay strings as received.
     */
    public class DriverOrder{

        @SerializedName("driver_assigned_time")
        @Expose
        public String driverAssignedTime;
        /**
         * Stored for callers, but getCommision reads orderDeliveryCharge, not this field.
         */
        @SerializedName("driver_delivery_charge")
        @Expose
        public String driverDeliveryCharge;
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("order_created_date")
        @Expose
        public String orderCreatedDate;
        @SerializedName("order_delivery_charge")
        @Expose
        public String orderDeliveryCharge;
        @SerializedName("order_modified_date")
        @Expose
        public String orderModifiedDate;
        @SerializedName("order_status_id")
        @Expose
        public Integer orderStatusId;
        /**
         * A string here, parsed with Integer.parseInt in getCommision, whereas OrderDetaList keeps
         * vendor_tax_type as an Integer.
         */
        @SerializedName("vendor_tax_type")
        @Expose
        public String vendorTaxType;

        /**
         * Parses orderDeliveryCharge as a float. A positive charge with vendor tax type 1 is
         * divided by 1.05 and returned through String.valueOf of a double, so "105" yields roughly
         * "100.0". A positive charge with any other tax type returns the original string
         * unchanged, so "50" stays "50" rather than "50.0". A charge of zero or less returns the
         * literal "Free". A null or non-numeric charge throws before any branch, and the tax type
         * is parsed only when the charge is positive.
         */
        public String getCommision() {
            float originalCommission = Float.parseFloat(getOrderDeliveryCharge());
            if (originalCommission > 0) {
                // A null or non-numeric vendorTaxType throws NumberFormatException here.
                if (Integer.parseInt(getVendorTaxType()) == 1) {

                    //remove 5% tax
                    return String.valueOf(originalCommission / 1.05);
                }else {
                    // Returns the raw field, so the caller gets the server's formatting, not a
                    // normalized number.
                    return getOrderDeliveryCharge();
                }

            } else {
                // The comparison is on the parsed float, so "0", "0.00" and negative charges all
                // land here.
                return "Free";
            }

        }

        @SerializedName("order_status_name")
        @Expose
        public String orderStatusName;
        @SerializedName("payment_gateway_id")
        @Expose
        public Integer paymentGatewayId;
        @SerializedName("payment_gateway_name")
        @Expose
        public String paymentGatewayName;
        @SerializedName("total_amount")
        @Expose
        public String totalAmount;

        public String getDriverAssignedTime() {
            return driverAssignedTime;
        }

        public String getDriverDeliveryCharge() {
            return driverDeliveryCharge;
        }

        public Integer getId() {
            return id;
        }

        public String getOrderCreatedDate() {
            return orderCreatedDate;
        }

        public String getOrderDeliveryCharge() {
            return orderDeliveryCharge;
        }

        public String getOrderModifiedDate() {
            return orderModifiedDate;
        }

        public Integer getOrderStatusId() {
            return orderStatusId;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public Integer getPaymentGatewayId() {
            return paymentGatewayId;
        }

        public String getPaymentGatewayName() {
            return paymentGatewayName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getVendorTaxType() {
            return vendorTaxType;
        }

        public void setDriverAssignedTime(String driverAssignedTime) {
            this.driverAssignedTime = driverAssignedTime;
        }

        public void setDriverDeliveryCharge(String driverDeliveryCharge) {
            this.driverDeliveryCharge = driverDeliveryCharge;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setOrderCreatedDate(String orderCreatedDate) {
            this.orderCreatedDate = orderCreatedDate;
        }

        public void setOrderDeliveryCharge(String orderDeliveryCharge) {
            this.orderDeliveryCharge = orderDeliveryCharge;
        }

        public void setOrderModifiedDate(String orderModifiedDate) {
            this.orderModifiedDate = orderModifiedDate;
        }

        public void setOrderStatusId(Integer orderStatusId) {
            this.orderStatusId = orderStatusId;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setPaymentGatewayId(Integer paymentGatewayId) {
            this.paymentGatewayId = paymentGatewayId;
        }

        public void setPaymentGatewayName(String paymentGatewayName) {
            this.paymentGatewayName = paymentGatewayName;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setVendorTaxType(String vendorTaxType) {
            this.vendorTaxType = vendorTaxType;
        }
    }

    /**
     * Compares the Integer driverType with 1 by unboxing, so a missing driver_type key makes this
     * throw NullPointerException instead of returning false.
     */
    public boolean isFoodboyDriver(){
        return getDriverType() == 1;
    }

}
