/*
 * Gson model for one vehicle type option, pairing the numeric "vt_id" with its display name.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

public class VehicleType {

    /**
     * The JSON key "vt_id" maps to id; a missing id reads as 0.
     */
    @SerializedName("vt_id")
    private int id;
    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;

    public VehicleType() {
    }

    public int getId() {
        return id;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }
}
