package com.app.foodboydriver.DriverModel;

/**
 * A new-order offer stored on the device: the order and broadcast ids, the notification's title
 * and message, and its status ("1" open, "0" closed).
 */
public class NotificationModel {

    private final String id;
    private final String broadcastId;
    private final String title;
    private final String message;
    private final String status;

    public NotificationModel(String id, String broadcastId, String title, String message, String status) {
        this.id = id;
        this.broadcastId = broadcastId;
        this.title = title;
        this.message = message;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
