package com.app.foodboydriver.Utils;

public class Haversine {
    // Radius of the Earth in kilometers
    private static final int EARTH_RADIUS = 6371;

    // Computes the distance in meters between latitude and longtitude coordinates
    public static double distance(double previousLatOrigin, double previousLongOrigin, double latOrigin, double longOrigin) {
        // Deltas in latitude and longtitude radians
        double latD = Math.toRadians(latOrigin - previousLatOrigin);
        double longD = Math.toRadians(longOrigin - previousLongOrigin);

        // Original points creates in radians
        double previousLatOriginR = Math.toRadians(previousLatOrigin);
        double latOriginR = Math.toRadians(latOrigin);

        // Computation the sqared half chord length
        double a = haversin(latD) + Math.cos(previousLatOriginR) * Math.cos(latOriginR) * haversin(longD);

        // Compute the half central angle
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // Distance in kilometers with the length of the half central angle (arc length)
        double d = EARTH_RADIUS * c;

        // Distance in meters
        return d * 1000;
    }

    // Computes the haversin of the angle
    private static double haversin(double latD) {
        return Math.pow(Math.sin(latD / 2), 2);
    }
}
