/*
 * Gson wrapper that unwraps the top-level "response" object into a SignUpResponse, a type taken
 * from the DriverModel package rather than this one.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.app.foodboydriver.DriverModel.SignUpResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUp {

    @SerializedName("response")
    @Expose
    private SignUpResponse response;

    public SignUpResponse getResponse() {
        return response;
    }

    public void setResponse(SignUpResponse response) {
        this.response = response;
    }

}
