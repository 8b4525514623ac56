/*
 * Models one line item of an order as Gson decodes it: the product, its unit count, costs kept as
 * text, and a list of ingredients. Beyond plain accessors it derives three values. getOrderAmount
 * adds the ingredient prices to the item cost and multiplies by the unit count. getIngredients
 * joins the ingredient names into one comma-separated string. hasIngredients returns a code for
 * whether any ingredients exist. All three read ingredientDetail; getOrderAmount tolerates a null
 * list, but the other two need it non-null.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an Order also serializes every IngredientDetail in the list, so those
 * elements must themselves be serializable, or NotSerializableException is thrown.
 */
public class Order implements Serializable {
    @SerializedName("coupon_amount")
    @Expose
    private String  couponAmount;
    @SerializedName("delivery_charge")
    @Expose
    private String  deliveryCharge;
    @SerializedName("delivery_charge_after_discount")
    @Expose
    private String  deliveryChargeAfterDiscount;
    @SerializedName("description")
    @Expose
    private String  description;
    @SerializedName("discount_item")
    @Expose
    private String  discountItemCost;
    @SerializedName("invoic_pdf")
    @Expose
    private String  invoicPdf;
    @SerializedName("invoice_id")
    @Expose
    private String  invoiceId;
    /**
     * Money values are strings. getOrderAmount parses itemCost with Double.parseDouble, so it must
     * hold a plain number such as 10.50.
     */
    @SerializedName("item_cost")
    @Expose
    private String  itemCost;
    @SerializedName("item_offer")
    @Expose
    private Integer itemOffer;
    /**
     * The unit count is multiplied into getOrderAmount. As an Integer it may be null, which makes
     * that method throw on unboxing.
     */
    @SerializedName("item_unit")
    @Expose
    private Integer itemUnit;
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("order_key_formated")
    @Expose
    private String  orderKeyFormated;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_image")
    @Expose
    private String  productImage;
    @SerializedName("product_name")
    @Expose
    private String  productName;
    @SerializedName("service_tax")
    @Expose
    private String  serviceTax;
    @SerializedName("special_req")
    @Expose
    private String  specialRequest;
    @SerializedName("title")
    @Expose
    private String  title;
    @SerializedName("unit_code")
    @Expose
    private String  unitCode;
    @SerializedName("weight")
    @Expose
    private String  weight;
    /**
     * Starts as an empty list so the getters work when the key is absent, because Gson keeps
     * initializer values it does not overwrite. A JSON null or setIngredientDetail(null) replaces
     * it with null.
     */
    @SerializedName("ingredient_detail")
    @Expose
    private List<IngredientDetail> ingredientDetail = new ArrayList<>();

    public Order() {
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getDeliveryChargeAfterDiscount() {
        return deliveryChargeAfterDiscount;
    }

    public void setDeliveryChargeAfterDiscount(String deliveryChargeAfterDiscount) {
        this.deliveryChargeAfterDiscount = deliveryChargeAfterDiscount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscountItemCost() {
        return discountItemCost;
    }

    public void setDiscountItemCost(String discountItemCost) {
        this.discountItemCost = discountItemCost;
    }

    public String getInvoicPdf() {
        return invoicPdf;
    }

    public void setInvoicPdf(String invoicPdf) {
        this.invoicPdf = invoicPdf;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getItemCost() {
        return itemCost;
    }

    public void setItemCost(String itemCost) {
        this.itemCost = itemCost;
    }

    public Integer getItemOffer() {
        return itemOffer;
    }

    public void setItemOffer(Integer itemOffer) {
        this.itemOffer = itemOffer;
    }

    public Integer getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(Integer itemUnit) {
        this.itemUnit = itemUnit;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderKeyFormated() {
        return orderKeyFormated;
    }

    public void setOrderKeyFormated(String orderKeyFormated) {
        this.orderKeyFormated = orderKeyFormated;
    }

    /**
     * Each ingredient price counts once per unit, so the sum is added to the item cost before
     * multiplying. For example, prices 1.5 and 2.0, item cost 10 and 3 units give (3.5 + 10) * 3 =
     * 40.5, returned as 40.5.
     */
    public String getOrderAmount() {
        double totalIngredientCost = 0;
        // A null or empty list contributes 0.
        if (getIngredientDetail() != null && getIngredientDetail().size() > 0) {
            for (IngredientDetail ingredientDetail : getIngredientDetail()) {
                totalIngredientCost += Double.parseDouble(ingredientDetail.getIngredientPrice());
            }
        }
        // String.valueOf(double) keeps a decimal part, so whole results come back like 24.0. A
        // null or non-numeric item cost or ingredient price throws.
        return String.valueOf((totalIngredientCost + Double.parseDouble(getItemCost())) * getItemUnit());
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getSpecialRequest() {
        return specialRequest;
    }

    public void setSpecialRequest(String specialRequest) {
        this.specialRequest = specialRequest;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public List<IngredientDetail> getIngredientDetail() {
        return ingredientDetail;
    }

    public void setIngredientDetail(List<IngredientDetail> ingredientDetail) {
        this.ingredientDetail = ingredientDetail;
    }

    /**
     * Returns an empty string for an empty list; a null list throws at size().
     */
    public String getIngredients(){
        String  result  = "";
        if(getIngredientDetail().size() != 0){
                StringBuilder stringBuilder = new StringBuilder();
                for(int i = 0 ; i < getIngredientDetail().size() ; i++){
                    stringBuilder.append(getIngredientDetail().get(i).getIngredientName());
                    // Inside the loop i is always below size, so every name gets a trailing comma
                    // and space: Cheese and Onion build Cheese, Onion, with a comma and space at
                    // the end.
                    if(i != getIngredientDetail().size()){
                        stringBuilder.append(", ");
                    }
                }
                // trim drops the final space and the regex removes the one comma left at the end,
                // leaving Cheese, Onion.
                result = stringBuilder.toString().trim().replaceAll(",$", "");
        }
        return result;
    }

    /**
     * Returns 0 when at least one ingredient is present and 8 when the list is empty; a null list
     * throws.
     */
    public int hasIngredients() {
        if (getIngredientDetail().size() > 0) {
            return 0;
        } else {
            return 8;
        }
    }

}
