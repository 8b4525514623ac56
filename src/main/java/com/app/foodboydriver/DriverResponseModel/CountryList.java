/*
 * Wraps the country-list reply: its "response" object is read into a CountryListResponse, which
 * stays null when the key is missing.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryList {

    @SerializedName("response")
    @Expose
    private CountryListResponse response;

    public CountryListResponse getResponse() {
        return response;
    }

    public void setResponse(CountryListResponse response) {
        this.response = response;
    }
}
