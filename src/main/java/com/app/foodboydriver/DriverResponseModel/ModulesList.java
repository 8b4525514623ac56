/*
 * Holds one module's name and its active status, both parsed from JSON by Gson as strings.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModulesList {

    @Expose
    @SerializedName("module_name")
    private String moduleName;

    /**
     * The status is a string, not a boolean, so checks compare text, and a missing key gives null,
     * so equals should be called on the literal side.
     */
    @Expose
    @SerializedName("active_status")
    private String activeStatus;

    public String getActiveStatus() {
        return activeStatus;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
