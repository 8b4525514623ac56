/*
 * One country entry from the list: a numeric id read from "cid" and a display name read from
 * "country_name".
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryListResponseDatum {

    /**
     * Boxed Integer, so a missing "cid" yields null, not 0.
     */
    @SerializedName("cid")
    @Expose
    private Integer cid;
    @SerializedName("country_name")
    @Expose
    private String countryName;

    public Integer getCid() {
        return cid;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
