/*
 * Returns true when the GPS or the network location provider is enabled. This reflects the
 * location setting, not whether a position is available. A missing location service gives false.
 */
package com.example.administrator.myonetext.utils;

import android.content.Context;
import android.location.LocationManager;

public class SystemUtils {

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
