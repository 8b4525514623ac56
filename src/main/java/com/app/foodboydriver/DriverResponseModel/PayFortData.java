package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

/**
 * The PayFort SDK's answer to a purchase, and the whole answer as text.
 */
public class PayFortData {

    @SerializedName("response_message")
    public String responseMessage;

    public String paymentResponse;
}
