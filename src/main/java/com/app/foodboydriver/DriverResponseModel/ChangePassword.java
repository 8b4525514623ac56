/*
 * Wraps the change-password reply: its "response" object is read into a ChangePasswordResponse,
 * and the getter returns null when that key is absent.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @SerializedName("response")
    @Expose
    private ChangePasswordResponse response;

    public ChangePasswordResponse getResponse() {
        return response;
    }

    public void setResponse(ChangePasswordResponse response) {
        this.response = response;
    }

}
