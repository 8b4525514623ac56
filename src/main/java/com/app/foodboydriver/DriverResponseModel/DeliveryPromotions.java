/*
 * Describes one delivery promotion: an id, an offer type, a fixed amount, a percentage, and
 * minimum and maximum order amounts. Every value is kept as a String, including the amounts, so
 * callers must parse them (e.g. with Double.parseDouble) and handle null or non-numeric text
 * themselves. It implements Serializable, so an instance can be passed through Java serialization.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryPromotions implements Serializable {
    /**
     * The field and accessor names keep the JSON's snake_case keys.
     */
    @SerializedName("maximum_order_amount")
    @Expose
    private String maximum_order_amount;
    @SerializedName("offer_fixed_amount")
    @Expose
    private String offer_fixed_amount;
    /**
     * Held as the raw string; this class does not use it to choose between the fixed amount and
     * the percentage.
     */
    @SerializedName("offer_type")
    @Expose
    private String offer_type;
    @SerializedName("offer_percentage")
    @Expose
    private String offer_percentage;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Stored as sent; the class never compares it with maximum_order_amount.
     */
    @SerializedName("minimum_order_amount")
    @Expose
    private String minimum_order_amount;

    public String getId() {
        return id;
    }

    public String getMaximum_order_amount() {
        return maximum_order_amount;
    }

    public String getMinimum_order_amount() {
        return minimum_order_amount;
    }

    public String getOffer_fixed_amount() {
        return offer_fixed_amount;
    }

    public String getOffer_percentage() {
        return offer_percentage;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaximum_order_amount(String maximum_order_amount) {
        this.maximum_order_amount = maximum_order_amount;
    }

    public void setMinimum_order_amount(String minimum_order_amount) {
        this.minimum_order_amount = minimum_order_amount;
    }

    public void setOffer_fixed_amount(String offer_fixed_amount) {
        this.offer_fixed_amount = offer_fixed_amount;
    }

    public void setOffer_percentage(String offer_percentage) {
        this.offer_percentage = offer_percentage;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }
}
