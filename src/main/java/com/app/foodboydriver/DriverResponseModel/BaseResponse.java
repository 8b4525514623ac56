/*
 * Models the generic reply envelope that Gson fills from JSON. The top-level "response" object is
 * mapped onto the inner Response, which carries a status flag, a message, an HTTP code and a
 * driver id. Gson writes the fields directly, so the getters and setters are only for calling
 * code.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {


        /**
         * Null when the JSON has no "response" key, so callers must check it before reading any
         * nested value.
         */
        @SerializedName("response")
        @Expose
        Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }


    /**
     * Inner (non-static) class, so code that creates one by hand needs an enclosing instance, e.g.
     * base.new Response().
     */
    public class Response{

        @SerializedName("status")
        @Expose
        private Boolean status;
        /**
         * The key is "Message" with a capital M; Gson matches keys case-sensitively, so a
         * lower-case "message" key would be ignored.
         */
        @SerializedName("Message")
        @Expose
        private String message;
        @SerializedName("httpCode")
        @Expose
        private Integer httpCode;
        /**
         * Primitive int, so a missing "driver_id" reads back as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("driver_id")
        @Expose
        private int driverId;

        public int getDriverId() {
            return driverId;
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

        public void setDriverId(int driverId) {
            this.driverId = driverId;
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
    }
