/*
 * Holds the driver details body: a status flag, a "Message" text, an HTTP code and a
 * "driver_details" array read into DriverDetail entries.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverDetailsResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    /**
     * Bound to a JSON array, so the driver data arrives as a list; check for null and for an empty
     * list before calling get(0).
     */
    @SerializedName("driver_details")
    @Expose
    private List<DriverDetail> driverDetails = null;

    public List<DriverDetail> getDriverDetails() {
        return driverDetails;
    }

    public Integer getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setDriverDetails(List<DriverDetail> driverDetails) {
        this.driverDetails = driverDetails;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
