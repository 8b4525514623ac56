/*
 * Gson model for a reply whose "response" object carries an HTTP-style code, a message and an SDK
 * token string. The outer class only unwraps "response"; the inner SdkTokenDataResponse holds the
 * three values, each null when its key is missing.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

public class SdkTokenResponse {
    @SerializedName("response")
    private SdkTokenDataResponse response;

    public SdkTokenDataResponse getResponse() {
        return response;
    }

    public void setResponse(SdkTokenDataResponse response) {
        this.response = response;
    }

    public class SdkTokenDataResponse {
        @SerializedName("httpCode")
        private Integer httpCode;
        /**
         * Key names are case-sensitive: "Message" with a capital M and "SDK_TOKEN" in upper case
         * must match the server exactly or the field stays null.
         */
        @SerializedName("Message")
        private String message;
        @SerializedName("SDK_TOKEN")
        private String sdkToken;

        public Integer getHttpCode() {
            return httpCode;
        }

        public String getMessage() {
            return message;
        }

        public String getSdkToken() {
            return sdkToken;
        }

        public void setHttpCode(Integer httpCode) {
            this.httpCode = httpCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSdkToken(String sdkToken) {
            this.sdkToken = sdkToken;
        }
    }
}
