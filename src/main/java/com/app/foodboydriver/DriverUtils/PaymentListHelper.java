/*
 * Fetches the payment options the server offers for the stored language and caches each option's
 * gateway id in preferences for other code to read. A reply whose inner code is 200 writes five
 * ids, storing an empty string for any option that is absent. When card payment is present, it
 * also stores that option's account and merchant fields. Failures and other codes are only logged,
 * and earlier stored values stay in place.
 */
package com.app.foodboydriver.DriverUtils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.app.foodboydriver.DriverResponseModel.PaymentGateWayResp;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentListHelper {

    private LoginPrefManager loginPrefManager;

    public PaymentListHelper(LoginPrefManager loginPrefManager){
        this.loginPrefManager=loginPrefManager;
    }

    public void getPaymentListApi() {

        APIService apiService = Webdata.getRetrofit().create(APIService.class);
        // Concatenating "" turns a null language code into the text "null" instead of passing
        // null.
        apiService.paymentGatewayCall(loginPrefManager.getStringValue("Lang_code") + "").enqueue(new Callback<PaymentGateWayResp>() {
            @Override
            public void onFailure(@NonNull Call<PaymentGateWayResp> call, @NonNull Throwable t) {
                Log.e("GetPayGatReq Excep", "onFailure" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<PaymentGateWayResp> call, @NonNull Response<PaymentGateWayResp> response) {
                try {
                    Log.e("get_payment_gateway_req", response.raw().toString() + "");

                    // Both the body and the httpCode inside it are checked; a reply whose inner
                    // code is not 200 changes nothing.
                    if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {

                        // Writing an empty string for a missing option clears any id kept from an
                        // earlier reply.
                        if (response.body().getResponse().getPaymentDetail().getCreditCard() != null)
                            loginPrefManager.setStringValue("Creditcard_PaymentGateWay_Id", String.valueOf(response.body().getResponse().getPaymentDetail().getCreditCard().getPaymentGatewayId()));
                        else
                            loginPrefManager.setStringValue("Creditcard_PaymentGateWay_Id", "");


                        if (response.body().getResponse().getPaymentDetail().getCashOnDelivery() != null)
                            loginPrefManager.setStringValue("Cash_PaymentGateWay_Id", String.valueOf(response.body().getResponse().getPaymentDetail().getCashOnDelivery().getPaymentGatewayId()));
                        else
                            loginPrefManager.setStringValue("Cash_PaymentGateWay_Id", "");

                        if (response.body().getResponse().getPaymentDetail().getMada() != null)
                            loginPrefManager.setStringValue("MADA", String.valueOf(response.body().getResponse().getPaymentDetail().getMada().getPaymentGatewayId()));
                        else
                            loginPrefManager.setStringValue("MADA", "");

                        if (response.body().getResponse().getPaymentDetail().getWallet() != null)
                            loginPrefManager.setStringValue("Wallet", String.valueOf(response.body().getResponse().getPaymentDetail().getWallet().getPaymentGatewayId()));
                        else
                            loginPrefManager.setStringValue("Wallet", "");

                        if (response.body().getResponse().getPaymentDetail().getStcPay() != null)
                            loginPrefManager.setStringValue("StcPay_PaymentGateWay_Id", String.valueOf(response.body().getResponse().getPaymentDetail().getStcPay().getPaymentGatewayId()));
                        else
                            loginPrefManager.setStringValue("StcPay_PaymentGateWay_Id", "");


                        // Unlike the ids above, these card fields are written only when card
                        // payment exists, so values from an earlier reply stay when it is absent.
                        if (response.body().getResponse().getPaymentDetail().getCreditCard() != null) {
                            loginPrefManager.setStringValue("ACCOUNT_ID_VAL", response.body().getResponse().getPaymentDetail().getCreditCard().getAccountId());
                            loginPrefManager.setStringValue("MERCHANT_KEY_VAL", response.body().getResponse().getPaymentDetail().getCreditCard().getMerchantKey());
                            loginPrefManager.setStringValue("MERCHANT_SECRET_KEY_VAL", response.body().getResponse().getPaymentDetail().getCreditCard().getMerchantSecretKey());
                            loginPrefManager.setStringValue("MERCHANT_PASSWORD_VAL", response.body().getResponse().getPaymentDetail().getCreditCard().getMerchantPassword());

                        }
                    } else {
                        Log.e("GetPayGatReq Excep", "400 onFailure");

                    }


                } catch (Exception e) {
                    // Any runtime error while reading the nested reply is logged here, such as a
                    // NullPointerException from a missing payment detail; writes made before the
                    // error remain.
                    Log.e("GetPayGatReq Excep", "Error" + e.getMessage());

                }


            }


        });


    }
}
