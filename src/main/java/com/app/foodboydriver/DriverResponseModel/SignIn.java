/*
 * Gson wrapper that unwraps the sign-in reply's top-level "response" object into a SignInResponse;
 * null if the key is absent.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignIn {

    @SerializedName("response")
    @Expose
    private SignInResponse response;

    public SignInResponse getResponse() {
        return response;
    }

    public void setResponse(SignInResponse response) {
        this.response = response;
    }

}
