/*
 * Gson-mapped model of one order's full details: each field is bound to a JSON key by
 * @SerializedName and @Expose, and plain getters and setters read and write it. Besides outlet,
 * customer, driver, payment and status data, it carries the ordered items in orders.
 * getTotalDiscountOnItems folds the item and ingredient prices of those items into one summed
 * figure. Money values arrive partly as float fields and partly as strings, and coordinates stay
 * strings. Because the class implements Serializable, an instance can go through Java
 * serialization, which also requires the objects its lists and nested fields hold at that time to
 * be serializable.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetaList implements Serializable {

    /**
     * Left null until Gson finds the tracking_result key, so callers get null, not an empty list,
     * when the key is absent.
     */
    @SerializedName("tracking_result")
    @Expose
    private List<TrackingResult> trackingResult = null;

    /**
     * Filled from the order_invoice key, so the field name does not match the JSON name.
     */
    @SerializedName("order_invoice")
    @Expose
    private String invoiceImage;

    /**
     * Walks every order line and, for each one whose discountItemCost is not exactly the string
     * "0", adds (itemCost minus discountItemCost, plus the ingredient price differences) times
     * itemUnit to a float total, then returns it through String.valueOf. For example, itemCost
     * "10", discountItemCost "8", itemUnit 2 and one ingredient priced "3" with discount price "2"
     * give (2 + 1) * 2 = 6, returned as "6.0". A null or empty orders list gives "0.0", and a
     * price string that is not a number throws NumberFormatException.
     */
    public String getTotalDiscountOnItems() {
        float totalDiscountOnItems = 0.0f;

        // Guards against both a missing orders key and an empty list before iterating.
        if (getOrders() != null && getOrders().size() > 0) {
            for (Order order : getOrders()) {
                // fetching total discount per item.
                if (!order.getDiscountItemCost().equals("0")) {
                    // discount on the item itself
                    float itemTotal = Float.parseFloat(order.getItemCost())
                            - Float.parseFloat(order.getDiscountItemCost());
                    // adding discount on ingredients as well
                    float ingredientsCost = 0.0f;
                    // A discounted line must have a non-null ingredient list, since it is iterated
                    // without a check; an empty list adds nothing.
                    for (IngredientDetail ingredientDetail : order.getIngredientDetail()) {
                        // excluding ingredients whose price is 0
                        if (!ingredientDetail.getIngredientPrice().equals("0")) {
                            // The zero test is an exact string match, so a price written as "0.00"
                            // is still parsed and subtracted here.
                            ingredientsCost += Float.parseFloat(ingredientDetail.getIngredientPrice())
                                    - Float.parseFloat(ingredientDetail.getIngredient_discount_price());
                        }
                    }
                    // The unit count multiplies both the item difference and the summed ingredient
                    // differences, so quantity scales the whole line.
                    totalDiscountOnItems += (itemTotal + ingredientsCost) * order.getItemUnit();
                }
            }
        }

        // Float.toString gives a plain decimal such as "6.0" for ordinary totals, but switches to
        // scientific form like "1.0E7" once the total reaches ten million.
        return String.valueOf(totalDiscountOnItems);

    }

    /**
     * A string, unlike the float totals, so callers must parse it before any arithmetic.
     */
    @SerializedName("wallet_discount")
    @Expose
    private String wallet_discount;


    @SerializedName("driver_commission")
    @Expose
    private String driverCommission;

    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("current_order_status")
    @Expose
    private CurrentStatusUpdate currentStatusUpdate;
    @SerializedName("delivery_instructions")
    @Expose
    private String deliveryInstruction;
    @SerializedName("driver_first_name")
    @Expose
    private String driverFirstName;
    @SerializedName("driver_last_name")
    @Expose
    private String driverLastName;

    /**
     * A primitive float, so a missing food_purchase_cost key leaves 0.0 rather than null.
     */
    @SerializedName("food_purchase_cost")
    @Expose
    private float foodPurchaseCost;


    public List<TrackingResult> getTrackingResult() {
        return trackingResult;
    }

    public void setTrackingResult(List<TrackingResult> trackingResult) {
        this.trackingResult = trackingResult;
    }

    @SerializedName("total_amount")
    @Expose
    private float totalAmount;
    @SerializedName("featured_image")
    @Expose
    private String featuredImage;
    /**
     * Kept as int although getIsPrepaidOrder returns Integer; the getter boxes it, so it never
     * returns null, and an absent key reads as 0.
     */
    @SerializedName("is_prepaid")
    @Expose
    private int isPrepaidOrder;
    /**
     * Same int-behind-Integer pattern as isPrepaidOrder: an absent contract_signed key reads as 0.
     */
    @SerializedName("contract_signed")
    @Expose
    private int contractSigned;
    @SerializedName("modified_date")
    @Expose
    private String modifiedDate;
    @SerializedName("next_order_status")
    @Expose
    private NextStatusUpdate nextStatusUpdate;
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("order_key_formated")
    @Expose
    private String orderKeyFormated;
    @SerializedName("outlet_address")
    @Expose
    private String outletAddress;
    @SerializedName("orders")
    @Expose
    private List<Order> orders = null;
    @SerializedName("outlet_name")
    @Expose
    private String outletName;
    /**
     * Both outletTaxType and vendorTaxType are nullable Integer, so callers must handle null when
     * the server omits them.
     */
    @SerializedName("outlet_tax_type")
    @Expose
    private Integer outletTaxType;

    @SerializedName("vendor_tax_type")
    @Expose
    private Integer vendorTaxType;

    public Integer getVendorTaxType() {
        return vendorTaxType;
    }

    public void setVendorTaxType(Integer vendorTaxType) {
        this.vendorTaxType = vendorTaxType;
    }

    public String getWallet_discount() {
        return wallet_discount;
    }

    public void setWallet_discount(String wallet_discount) {
        this.wallet_discount = wallet_discount;
    }

    @SerializedName("outlet_latitude")
    @Expose
    private String outlet_latitude;
    @SerializedName("outlet_longitude")
    @Expose
    private String outlet_longitude;

    /**
     * As with the other float amounts, a missing key leaves 0.0, which cannot be told apart from a
     * real zero.
     */
    @SerializedName("payable_by_customer")
    @Expose
    private float payableByCustomer;
    @SerializedName("payment_gateway_id")
    @Expose
    private int paymentGatewayId;
    @SerializedName("payment_gateway_name")
    @Expose
    private String paymentGatewayName;
    @SerializedName("promotions")
    @Expose
    private Promotions promotions;
    @SerializedName("restaurant_logo")
    @Expose
    private FoodboyImage restaurantLogo;
    @SerializedName("user_address")
    @Expose
    private String userAddress;
    @SerializedName("user_first_name")
    @Expose
    private String userFirstName;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_last_name")
    @Expose
    private String userLastName;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;

    public Integer getOutletTaxType() {
        return outletTaxType;
    }

    public void setOutletTaxType(Integer outletTaxType) {
        this.outletTaxType = outletTaxType;
    }

    /**
     * Order-level ingredient list, public and separate from the per-item lists that
     * getTotalDiscountOnItems reads through each Order.
     */
    @SerializedName("ingredient_detail")
    @Expose
    public List<IngredientDetail> ingredientDetail = null;


    public Integer getContractSigned() {
        return contractSigned;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public CurrentStatusUpdate getCurrentStatusUpdate() {
        return currentStatusUpdate;
    }

    public String getDeliveryInstruction() {
        return deliveryInstruction;
    }

    public String getDriverCommission() {
        return driverCommission;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public float getFoodPurchaseCost () {
        return foodPurchaseCost;
    }


    public List<IngredientDetail> getIngredientDetail() {
        return ingredientDetail;
    }

    public Integer getIsPrepaidOrder() {
        return isPrepaidOrder;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public NextStatusUpdate getNextStatusUpdate() {
        return nextStatusUpdate;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderKeyFormated() {
        return orderKeyFormated;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    /**
     * getOutletLatitude and getOutlet_latitude return the same field, as do the matching longitude
     * getters, so either name can be used.
     */
    public String getOutletLatitude() {
        return outlet_latitude;
    }

    public String getOutlet_latitude() {
        return outlet_latitude;
    }

    /**
     * Writes the same field as setOutletLatitude, so the last call of either wins.
     */
    public void setOutlet_latitude(String outlet_latitude) {
        this.outlet_latitude = outlet_latitude;
    }

    public String getOutlet_longitude() {
        return outlet_longitude;
    }

    public void setOutlet_longitude(String outlet_longitude) {
        this.outlet_longitude = outlet_longitude;
    }

    public String getOutletLongitude() {
        return outlet_longitude;
    }

    public String getOutletName() {
        return outletName;
    }

    public float getPayableByCustomer() {
        return payableByCustomer;
    }

    public int getPaymentGatewayId() {
        return paymentGatewayId;
    }

    public String getPaymentGatewayName() {
        return paymentGatewayName;
    }

    public Promotions getPromotions() {
        return promotions;
    }

    public FoodboyImage getRestaurantLogo() {
        return restaurantLogo;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    /**
     * Takes an Integer but stores into an int, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setContractSigned(Integer contractSigned) {
        this.contractSigned = contractSigned;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrentStatusUpdate(CurrentStatusUpdate currentStatusUpdate) {
        this.currentStatusUpdate = currentStatusUpdate;
    }

    public void setDeliveryInstruction(String deliveryInstruction) {
        this.deliveryInstruction = deliveryInstruction;
    }

    public void setDriverCommission(String driverCommission) {
        this.driverCommission = driverCommission;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public void setFoodPurchaseCost(float foodPurchaseCost) {
        this.foodPurchaseCost = foodPurchaseCost;
    }

    public void setIngredientDetail(List<IngredientDetail> ingredientDetail) {
        this.ingredientDetail = ingredientDetail;
    }

    /**
     * Same unboxing as setContractSigned: a null argument throws NullPointerException.
     */
    public void setIsPrepaidOrder(Integer isPrepaidOrder) {
        this.isPrepaidOrder = isPrepaidOrder;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNextStatusUpdate(NextStatusUpdate nextStatusUpdate) {
        this.nextStatusUpdate = nextStatusUpdate;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderKeyFormated(String orderKeyFormated) {
        this.orderKeyFormated = orderKeyFormated;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    /**
     * Shares the outlet_latitude field with setOutlet_latitude.
     */
    public void setOutletLatitude(String outlet_latitude) {
        this.outlet_latitude = outlet_latitude;
    }

    public void setOutletLongitude(String outlet_longitude) {
        this.outlet_longitude = outlet_longitude;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setPayableByCustomer(float payableByCustomer) {
        this.payableByCustomer = payableByCustomer;
    }

    public void setPaymentGatewayId(int paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

    public void setPaymentGatewayName(String paymentGatewayName) {
        this.paymentGatewayName = paymentGatewayName;
    }

    public void setPromotions(Promotions promotions) {
        this.promotions = promotions;
    }

    public void setRestaurantLogo(FoodboyImage restaurantLogo) {
        this.restaurantLogo = restaurantLogo;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }


    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    /**
     * Declared after its accessors; Gson binds by field annotation, so where the field sits in the
     * class has no effect.
     */
    @SerializedName("user_latitude")
    @Expose
    private String userLatitude;
    @SerializedName("user_longitude")
    @Expose
    private String userLongitude;

    public String getInvoiceImage() {
        return invoiceImage;
    }

    public void setInvoiceImage(String invoiceImage) {
        this.invoiceImage = invoiceImage;
    }
}
