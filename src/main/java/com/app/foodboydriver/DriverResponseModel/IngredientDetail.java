/*
 * Describes one ingredient line as parsed by Gson: its name, price, discounted price and a
 * special-request note, all kept as strings. It is Serializable, so an instance can be written
 * whole through Java serialization.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IngredientDetail implements Serializable {

    @Expose
    @SerializedName("ingredient_name")
    private String ingredientName;

    /**
     * Prices stay text, e.g. "5.00"; comparing or summing them needs parsing, and null or empty
     * text makes Double.parseDouble throw.
     */
    @Expose
    @SerializedName("ingredient_price")
    private String ingredientPrice;

    /**
     * Field and accessors keep the JSON key's underscore spelling, so callers use
     * getIngredient_discount_price.
     */
    @Expose
    @SerializedName("ingredient_discount_price")
    private String ingredient_discount_price;
    
    @Expose
    @SerializedName("special_req")
    private String specialReq;

    public String getIngredientName() {
        return ingredientName;
    }

    public String getIngredientPrice() {
        return ingredientPrice;
    }

    public String getIngredient_discount_price() {
        return ingredient_discount_price;
    }

    public String getSpecialReq() {
        return specialReq;
    }

    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }

    public void setIngredientPrice(String ingredientPrice) {
        this.ingredientPrice = ingredientPrice;
    }

    public void setIngredient_discount_price(String ingredient_discount_price) {
        this.ingredient_discount_price = ingredient_discount_price;
    }

    public void setSpecialReq(String specialReq) {
        this.specialReq = specialReq;
    }
}
