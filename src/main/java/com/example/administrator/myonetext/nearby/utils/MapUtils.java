package com.example.administrator.myonetext.nearby.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;

import java.util.List;

public class MapUtils {

    /**
     * Moves the camera so that all points fit, centred on the marker: each point is mirrored
     * through the centre so the span is symmetric around it.
     */
    public static void zoomToSpanWithCenter(AMap aMap, Marker center, List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        LatLng c = center.getPosition();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng p : points) {
            builder.include(p);
            builder.include(new LatLng(2 * c.latitude - p.latitude, 2 * c.longitude - p.longitude));
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
