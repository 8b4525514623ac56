/*
 * Wraps the "response" object of a language-list reply for Gson; the field is null when the key is
 * absent.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageList {
    @Expose
    @SerializedName("response")
    private LanguageListResponse response;

    public LanguageListResponse getResponse() {
        return response;
    }

    public void setResponse(LanguageListResponse response) {
        this.response = response;
    }
}
