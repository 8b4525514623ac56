package com.app.foodboydriver.DriverModel;

/**
 * What a map badge shows: the outlet's or the customer's, its distance, and whether the distance
 * is still being fetched.
 */
public class MarkerInfo {

    private final boolean isRestaurant;
    private final String distance;
    private final boolean isLoading;

    public MarkerInfo(boolean isRestaurant, String distance, boolean isLoading) {
        this.isRestaurant = isRestaurant;
        this.distance = distance;
        this.isLoading = isLoading;
    }

    public boolean isRestaurant() {
        return isRestaurant;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isLoading() {
        return isLoading;
    }
}
