// Stand-in for the AMap 3D map's AMap controller, without the native map drawing.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationSetting;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The real map draws with native code, which does not run here. This one draws no map: it places
 * the markers' icons in the MapView around the camera's target (tapping one reports the marker
 * click), shows info windows, and takes "my location" from the AMap location stand-in's setting.
 */
public class AMap implements Marker.Host {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float DEFAULT_ZOOM = 10f;
    private static final double MIN_ZOOM = 3;
    private static final double MAX_ZOOM = 20;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
        AMapLocation start = LocationSetting.read();
        camera = new CameraPosition(new LatLng(start.getLatitude(), start.getLongitude()), DEFAULT_ZOOM);
        // a tap on the map is a tap at the camera's target: there is no drawn map to tap elsewhere
        view.setOnClickListener(v -> {
            if (mapClickListener != null) {
                mapClickListener.onMapClick(camera.target);
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(this, options);
        ImageView icon = new ImageView(view.getContext());
        icon.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        });
        markers.put(marker, icon);
        view.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        onMarkerChanged(marker);
        return marker;
    }

    /** Every marker on the map: the whole map counts as the screen. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers.keySet());
    }

    /** Removes all markers; the location layer draws no marker here, so the flag changes nothing. */
    public void clear(boolean keepMyLocationOverlay) {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        for (ImageView icon : markers.values()) {
            view.removeView(icon);
        }
        markers.clear();
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        ImageView icon = markers.get(marker);
        if (icon == null) {
            return;
        }
        if (marker.getIcon() == null) {
            icon.setImageDrawable(null);
        } else if (marker.getIcon().getBitmap() != null) {
            icon.setImageBitmap(marker.getIcon().getBitmap());
        } else {
            icon.setImageResource(marker.getIcon().getResourceId());
        }
        icon.setVisibility(marker.isVisible() ? View.VISIBLE : View.GONE);
        view.requestLayout();
    }

    /**
     * Puts each marker's icon with its bottom centre on the marker's point, in Web Mercator
     * around the camera's target at the camera's zoom (256 dp per world at zoom 0).
     */
    void layoutMarkers(int width, int height) {
        float density = view.getResources().getDisplayMetrics().density;
        double world = 256 * Math.pow(2, camera.zoom) * density;
        double cx = mercatorX(camera.target) * world;
        double cy = mercatorY(camera.target) * world;
        for (Map.Entry<Marker, ImageView> e : markers.entrySet()) {
            LatLng p = e.getKey().getPosition();
            ImageView icon = e.getValue();
            if (p == null) {
                continue;
            }
            int x = (int) Math.round(mercatorX(p) * world - cx + width / 2.0);
            int y = (int) Math.round(mercatorY(p) * world - cy + height / 2.0);
            int w = icon.getMeasuredWidth();
            int h = icon.getMeasuredHeight();
            icon.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    /** The camera that shows the update's bounds, as large as the map's size less the padding allows. */
    private CameraPosition fit(CameraUpdate update) {
        LatLng sw = update.bounds.southwest;
        LatLng ne = update.bounds.northeast;
        LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double dx = mercatorX(ne) - mercatorX(sw);
        double dy = mercatorY(sw) - mercatorY(ne);
        double width = view.getWidth() - 2 * update.padding;
        double height = view.getHeight() - 2 * update.padding;
        if (width <= 0 || height <= 0 || (dx == 0 && dy == 0)) {
            return new CameraPosition(center, camera.zoom);
        }
        double worldAtZoom0 = 256 * view.getResources().getDisplayMetrics().density;
        double zoom = Math.min(dx == 0 ? MAX_ZOOM : log2(width / (dx * worldAtZoom0)),
                dy == 0 ? MAX_ZOOM : log2(height / (dy * worldAtZoom0)));
        return new CameraPosition(center, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    /** Moves the camera at once and reports the change when the animation time has passed. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        camera = update.bounds == null ? new CameraPosition(update.target, camera.zoom) : fit(update);
        view.requestLayout();
        final CameraPosition moved = camera;
        handler.postDelayed(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
                cameraChangeListener.onCameraChangeFinish(moved);
            }
            if (callback != null) {
                callback.onFinish();
            }
        }, durationMs);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Turning the location layer on locates once: on the main thread the camera moves to the
     * setting's position and the my-location listener gets it. A failing setting gives no fix.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        handler.post(() -> {
            AMapLocation location = LocationSetting.read();
            if (location.getErrorCode() != 0) {
                return;
            }
            camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom);
            view.requestLayout();
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        });
    }

    /** Shows the adapter's view for the marker in the middle of the MapView; tapping it reports the click. */
    @Override
    public void showInfoWindow(final Marker marker) {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        if (infoWindowAdapter == null) {
            return;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            return;
        }
        if (window.getParent() != null) {
            ((FrameLayout) window.getParent()).removeView(window);
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowMarker = marker;
        infoWindow = window;
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            view.removeView(infoWindow);
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
