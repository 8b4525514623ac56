/*
 * Describes one order status as Gson reads it: its id, the id stored as previous_status_id,
 * English and Arabic names, and a colour code string. Implementing Serializable lets instances
 * pass through Java serialization.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization covers all five fields, since they are Strings and ints.
 */
public class NextStatusUpdate implements Serializable {

    @SerializedName("color_code")
    @Expose
    private String colorCode;
    /**
     * Both ids are ints, so a missing key or a JSON null leaves 0.
     */
    @SerializedName("previous_status_id")
    @Expose
    private int previousStatusId;
    /**
     * The Arabic name is held separately from status_name, and neither falls back to the other
     * when missing.
     */
    @SerializedName("status_name_ar")
    @Expose
    private String statusArabic;
    @SerializedName("status_id")
    @Expose
    private int statusId;
    @SerializedName("status_name")
    @Expose
    private String statusName;

    public String getColorCode() {
        return colorCode;
    }

    public int getPreviousStatusId() {
        return previousStatusId;
    }

    public String getStatusArabic() {
        return statusArabic;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setPreviousStatusId(int previousStatusId) {
        this.previousStatusId = previousStatusId;
    }

    public void setStatusArabic(String statusArabic) {
        this.statusArabic = statusArabic;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
