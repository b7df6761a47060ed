// Stand-in for AMap search's GeocodeSearch: names every point with the region of the location setting.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationSetting;

/**
 * Reverse geocoding needs the maker's server, which is not here: every point gets the province,
 * city and district of the AMap location stand-in's setting (LocationSetting).
 */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    /** AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    /** The result code of a search that found an address. */
    private static final int FOUND = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(() -> {
            AMapLocation region = LocationSetting.read();
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(
                        region.getProvince(), region.getCity(), region.getDistrict())), FOUND);
            }
        });
    }
}
