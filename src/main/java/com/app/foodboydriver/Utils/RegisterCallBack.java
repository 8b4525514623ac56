/*
 * Callback contract that hands an SDK token, token parameters, amount and payment option to a
 * payment request.
 */
package com.app.foodboydriver.Utils;

public interface RegisterCallBack {

    void onPaymentRequest(String sdkToken, String tokenParams, String paymentAmount, String paymentOption);

}
