/*
 * Holds the body of the change-password reply: a status flag, a "Message" text, an HTTP code and a
 * "Data" object that carries two image strings.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    /**
     * Inner class that Gson fills from the "Data" object; code that builds one directly needs an
     * enclosing ChangePasswordResponse.
     */
    public class ImageData{

        @SerializedName("id_image")
        @Expose
        private String idImage;

        /**
         * The field is named image but is bound to the "profile_image" key.
         */
        @SerializedName("profile_image")
        @Expose
        private String image;

        public String getIdImage() {
            return idImage;
        }

        public String getImage() {
            return image;
        }

        public void setIdImage(String idImage) {
            this.idImage = idImage;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }


    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    /**
     * The key is "Data" with a capital D, so a lower-case "data" key would not match; the field is
     * null when the key is absent.
     */
    @SerializedName("Data")
    @Expose
    private ImageData data;

    public ImageData getData() {
        return data;
    }

    public void setData(ImageData data) {
        this.data = data;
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
