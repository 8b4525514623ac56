package com.app.foodboydriver.Utils;

/**
 * Receives a payment request. Every argument is passed as a String.
 */
public interface RegisterCallBack {

    void onPaymentRequest(String paymentAmount, String paymentMethod, String walletTransactionsRemarks, String aPIkey);

}
