/*
 * Gson-mapped model for a payment settings payload: one JSON object whose keys are payment method
 * names, each holding a gateway record with an account, a currency, merchant key fields, a display
 * name and a gateway id. Gson fills the outer fields from hyphenated keys such as
 * "cash-on-delivery" and builds each nested PaymentGatewayModel from its object. A key missing
 * from the JSON leaves its field null, so callers check each getter's result before use. The
 * setters only replace references and do no validation.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetail {

    @SerializedName("cash-on-delivery")
    @Expose
    private PaymentGatewayModel cashOnDelivery;
    @SerializedName("credit-card")
    @Expose
    private PaymentGatewayModel creditCard;
    @SerializedName("mada")
    @Expose
    private PaymentGatewayModel mada;
    @SerializedName("sadad")
    @Expose
    private PaymentGatewayModel sadad;
    @SerializedName("stc-pay")
    @Expose
    private PaymentGatewayModel stcPay;
    @SerializedName("wallet")
    @Expose
    private PaymentGatewayModel wallet;

    public PaymentGatewayModel getCashOnDelivery() {
        return cashOnDelivery;
    }

    public PaymentGatewayModel getCreditCard() {
        return creditCard;
    }

    public PaymentGatewayModel getMada() {
        return mada;
    }

    public PaymentGatewayModel getSadad() {
        return sadad;
    }

    public PaymentGatewayModel getStcPay() {
        return stcPay;
    }

    public PaymentGatewayModel getWallet() {
        return wallet;
    }

    public void setCashOnDelivery(PaymentGatewayModel cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public void setCreditCard(PaymentGatewayModel creditCard) {
        this.creditCard = creditCard;
    }

    public void setMada(PaymentGatewayModel mada) {
        this.mada = mada;
    }

    public void setSadad(PaymentGatewayModel sadad) {
        this.sadad = sadad;
    }

    public void setStcPay(PaymentGatewayModel stcPay) {
        this.stcPay = stcPay;
    }

    public void setWallet(PaymentGatewayModel wallet) {
        this.wallet = wallet;
    }

    /**
     * All six payment method fields share this one record type, so each method's settings are read
     * through the same keys and getters.
     */
    public class PaymentGatewayModel {
        @SerializedName("account_id")
        @Expose
        private String accountId;
        /**
         * currencyId and paymentGatewayId are primitives, so an absent or null JSON value reads
         * back as 0 rather than null, and that can't be told apart from a real zero id.
         */
        @SerializedName("currency_id")
        @Expose
        private int currencyId;
        /**
         * The String fields here stay null when their key is absent or null in the JSON.
         */
        @SerializedName("merchant_key")
        @Expose
        private String merchantKey;
        @SerializedName("merchant_password")
        @Expose
        private String merchantPassword;
        @SerializedName("merchant_secret_key")
        @Expose
        private String merchantSecretKey;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("payment_gateway_id")
        @Expose
        private int paymentGatewayId;

        /**
         * Getters return the stored value directly; nothing is computed or defaulted.
         */
        public String getAccountId() {
            return accountId;
        }

        public int getCurrencyId() {
            return currencyId;
        }

        public String getMerchantKey() {
            return merchantKey;
        }

        public String getMerchantPassword() {
            return merchantPassword;
        }

        public String getMerchantSecretKey() {
            return merchantSecretKey;
        }

        public String getName() {
            return name;
        }

        public int getPaymentGatewayId() {
            return paymentGatewayId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setCurrencyId(int currencyId) {
            this.currencyId = currencyId;
        }

        public void setMerchantKey(String merchantKey) {
            this.merchantKey = merchantKey;
        }

        public void setMerchantPassword(String merchantPassword) {
            this.merchantPassword = merchantPassword;
        }

        public void setMerchantSecretKey(String merchantSecretKey) {
            this.merchantSecretKey = merchantSecretKey;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaymentGatewayId(int paymentGatewayId) {
            this.paymentGatewayId = paymentGatewayId;
        }
    }
}
