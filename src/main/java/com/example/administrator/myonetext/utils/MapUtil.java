/*
 * Turns the device's cached last position into a one-line address without asking for a new fix.
 * GPS is tried first, then the network provider. The first reverse-geocoded address in the Chinese
 * locale is returned. Every failure path gives an empty string: no service, no permission, no
 * location, no geocoder result or an I/O error.
 */
package com.example.administrator.myonetext.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MapUtil {

    /**
     * The address of the last known position (GPS, else network), "" when there is none.
     */
    @SuppressLint("MissingPermission")
    public static String initMap(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return "";
        }
        Location location = null;
        try {
            // getLastKnownLocation only reads a cached fix, which may be stale or null if the
            // provider never had one.
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return "";
        }
        if (location == null) {
            return "";
        }
        try {
            // Asks for at most one address; Locale.CHINA sets the language of the returned text.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
