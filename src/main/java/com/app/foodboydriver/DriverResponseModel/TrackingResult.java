/*
 * Serializable Gson model for one order-tracking entry: a date string, comments, a process label,
 * a numeric status id and display text.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackingResult implements Serializable {

    /**
     * date is kept as the raw JSON string; no parsing or time zone is applied here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("order_comments")
    @Expose
    private String orderComments;
    @SerializedName("process")
    @Expose
    private String process;
    /**
     * statusId is a primitive int, so an absent or null value reads back as 0.
     */
    @SerializedName("status_id")
    @Expose
    private int statusId;
    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Explicit no-arg constructor, which Gson uses to create instances before filling the fields
     * from JSON.
     */
    public TrackingResult() {
    }

    public String getDate() {
        return date;
    }

    public String getOrderComments() {
        return orderComments;
    }

    public String getProcess() {
        return process;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getText() {
        return text;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrderComments(String orderComments) {
        this.orderComments = orderComments;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setText(String text) {
        this.text = text;
    }

}
