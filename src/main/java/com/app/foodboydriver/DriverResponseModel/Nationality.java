/*
 * Maps one nationality option from JSON, reading "n_id" into id and "ni_nationality_name" into
 * nationalityName.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

public class Nationality {

    /**
     * Primitive int, so a missing "n_id" reads as 0.
     */
    @SerializedName("n_id")
    private int id;

    @SerializedName("ni_nationality_name")
    private String nationalityName;

    public int getId() {
        return id;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }
}
