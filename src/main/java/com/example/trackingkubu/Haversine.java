package com.example.trackingkubu;

/**
 * Great-circle distance between two points on the Earth.
 */
public class Haversine {

    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * Distance in kilometres between (lat1, lng1) and (lat2, lng2), given in degrees.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
