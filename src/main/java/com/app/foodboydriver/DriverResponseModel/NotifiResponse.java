/*
 * Gson reads the reply's "httpCode", its "Message" text and the "data" array as Datum entries. A
 * missing key leaves the matching getter returning null.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the notification list: the driver's notifications under "data".
 */
public class NotifiResponse {

    @SerializedName("httpCode")
    private Integer httpCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("data")
    private List<Datum> data;

    public Integer getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }
}
