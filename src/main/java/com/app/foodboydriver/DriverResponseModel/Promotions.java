/*
 * Gson wrapper around the "delivery_promotions" object; being Serializable, Java serialization
 * also writes that field, which works only if DeliveryPromotions is serializable too.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Promotions implements Serializable {

    @SerializedName("delivery_promotions")
    @Expose
    private DeliveryPromotions deliveryPromotions;

    public DeliveryPromotions getDeliveryPromotions() {
        return deliveryPromotions;
    }

    public void setDeliveryPromotions(DeliveryPromotions deliveryPromotions) {
        this.deliveryPromotions = deliveryPromotions;
    }

}
