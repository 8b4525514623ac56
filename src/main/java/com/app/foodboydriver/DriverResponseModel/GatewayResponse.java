/*
 * Maps a payment gateway reply into its status code, its message and a nested payment detail
 * object filled by Gson.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GatewayResponse {
    /**
     * Primitive int, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("httpCode")
    private int httpCode;

    /**
     * The key is the capitalised "Message"; Gson matches names case-sensitively, so a lowercase
     * "message" would leave this null.
     */
    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("payment_detail")
    private PaymentDetail paymentDetail;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public PaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentDetail(PaymentDetail paymentDetail) {
        this.paymentDetail = paymentDetail;
    }
}
