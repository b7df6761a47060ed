// Stand-in for the AMap 3D map's BitmapDescriptor: a marker icon, a drawn bitmap or a drawable resource.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The drawn icon, or null for an icon given as a drawable resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resId;
    }
}
