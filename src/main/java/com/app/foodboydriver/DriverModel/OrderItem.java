package com.app.foodboydriver.DriverModel;

/**
 * An item of an order: its name, quantity and price.
 */
public class OrderItem {

    private String order_name;
    private int order_quantity;
    private int order_price;

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setOrder_quantity(int order_quantity) {
        this.order_quantity = order_quantity;
    }

    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }
}
