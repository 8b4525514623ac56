/*
 * Gson maps a server city entry's "city_id" and "city_name" to this id and name.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the server's city list.
 */
public class City {

    @SerializedName("city_id")
    private int id;
    @SerializedName("city_name")
    private String cityName;

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }
}
