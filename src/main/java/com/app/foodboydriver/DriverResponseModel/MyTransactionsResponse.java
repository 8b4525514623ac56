/*
 * Wraps a transaction-list reply: a "response" object holding the list of entries, the driver
 * balance as a string and the HTTP code.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyTransactionsResponse {

    @SerializedName("response")
    public Response response;

    public static class Response {

        /**
         * Starts as an empty list through the field initializer, which stays when "data" is
         * absent, so iteration then sees zero items.
         */
        @SerializedName("data")
        public List<MyTransactions> myTransactions = new ArrayList<>();

        @SerializedName("driver_balance")
        public String driverBalance;

        @SerializedName("httpCode")
        public int httpCode;
    }
}
