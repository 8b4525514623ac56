/*
 * One notification entry: its id, the related order id, a read-status code, message text under two
 * keys ("message" and "message_ar"), a creation date and a logo image string. Every numeric field
 * is a boxed Integer, so a missing key leaves null rather than 0, and unboxing that null into an
 * int throws NullPointerException.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum{

    @SerializedName("notification_id")
    @Expose
    private Integer notificationId;
    /**
     * Uses a lower-case "message" key, unlike the "Message" key in the response classes; Gson
     * matching is case-sensitive.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    /**
     * Kept as the raw integer the server sends; this class gives its values no meaning.
     */
    @SerializedName("read_status")
    @Expose
    private Integer readStatus;
    @SerializedName("message_ar")
    @Expose
    private String messageAr;
    /**
     * Stored as the raw string; no date parsing happens here.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("logo_image")
    @Expose
    private String logoImage;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageAr() {
        return messageAr;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageAr(String messageAr) {
        this.messageAr = messageAr;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }
}
