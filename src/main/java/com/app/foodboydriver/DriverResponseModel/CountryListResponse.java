/*
 * Holds the country-list body: a status flag, an HTTP code and the "data" array, with each element
 * read into a CountryListResponseDatum.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Explicitly null, so when "data" is absent getData() returns null rather than an empty list;
     * callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<CountryListResponseDatum> data = null;
    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;

    public List<CountryListResponseDatum> getData() {
        return data;
    }

    public Integer getHttpCode() {
        return httpCode;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<CountryListResponseDatum> data) {
        this.data = data;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
