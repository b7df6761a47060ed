/*
 * Builds an amapuri route-planning URI to the given point and opens it with an intent limited to
 * the AMap package, showing a toast when no such app can take it.
 */
package com.example.administrator.myonetext.nearby.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Route planning to a place in the AMap app.
 */
public class DaoHangUtils {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * location is {latitude, longitude}; name is the destination shown in the route.
     */
    public static void gaodeGuide(Activity activity, double[] location, String name) {
        // Only the destination name is encoded, and a null name becomes empty. Coordinates go in
        // as Java's default double text, latitude first: 30.5 and 114.3 give dlat=30.5&dlon=114.3.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&dlat=" + location[0] + "&dlon=" + location[1]
                + "&dname=" + Uri.encode(name == null ? "" : name) + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With the package set, the intent cannot fall back to another app; it throws
        // ActivityNotFoundException instead, which the catch turns into the toast.
        intent.setPackage(AMAP_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }
}
