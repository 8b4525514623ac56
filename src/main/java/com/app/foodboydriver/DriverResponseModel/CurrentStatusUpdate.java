/*
 * Describes one order status as the server sends it: numeric ids for the status and the previous
 * status, a name under two keys, and a color code string. It implements Serializable, so instances
 * can go through Java serialization; every field is a String or an int.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentStatusUpdate implements Serializable {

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

    /**
     * The fields sit below the accessors; this placement affects neither Gson nor serialization.
     */
    @SerializedName("color_code")
    @Expose
    private String colorCode;
    /**
     * Primitive int, so a missing "previous_status_id" reads as 0.
     */
    @SerializedName("previous_status_id")
    @Expose
    private int previousStatusId;
    /**
     * The field is named statusArabic and is bound to the "status_name_ar" key.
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

}
