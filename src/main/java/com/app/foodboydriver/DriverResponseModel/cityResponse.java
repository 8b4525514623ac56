/*
 * Gson model of the city list reply body: an httpCode, a status flag and the "data" array of
 * cityDatum entries.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class cityResponse {
    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Stays null, not empty, when "data" is absent or null, so callers check before iterating; an
     * empty JSON array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<cityDatum> data = null;

    public List<cityDatum> getData() {
        return data;
    }

    public Integer getHttpCode() {
        return httpCode;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<cityDatum> data) {
        this.data = data;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
