// Stand-in for the AMap 3D map's MyLocationStyle.
package com.amap.api.maps.model;

/** The stand-in map locates once per activation (LOCATION_TYPE_LOCATE, what the app asks for) and draws no blue dot. */
public class MyLocationStyle {

    public static final int LOCATION_TYPE_LOCATE = 1;

    private long interval = 2000;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
