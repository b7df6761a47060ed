package com.example.administrator.myonetext.utils;

import com.amap.api.maps.model.LatLng;

public class NumUtils {
    /** Mean radius of the earth in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle distance between two points in metres (haversine).
     */
    public static double getDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
