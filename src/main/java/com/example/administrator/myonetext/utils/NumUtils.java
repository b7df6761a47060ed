package com.example.administrator.myonetext.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class NumUtils {

    /**
     * Straight-line distance between two points in metres.
     */
    public static double getDistance(LatLng start, LatLng end) {
        return AMapUtils.calculateLineDistance(start, end);
    }
}
