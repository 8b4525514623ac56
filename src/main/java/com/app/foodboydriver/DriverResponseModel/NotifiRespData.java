/*
 * Gson fills the status code from "httpCode" and the text from "Message", with a capital M, of the
 * delete reply.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a notification delete.
 */
public class NotifiRespData {

    @SerializedName("httpCode")
    private Integer httpCode;
    @SerializedName("Message")
    private String message;

    public Integer getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }
}
