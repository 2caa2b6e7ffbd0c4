// Stand-in for Google Maps' GoogleMap: keeps the camera, markers, polylines, settings and listeners
// the app gives it and calls the listeners back as the map would. It draws nothing.
// Beside the app's calls, clickMap, clickMarker and clickInfoWindow play a user's taps, and
// getMarkers and getPolylines show what is on the map.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
            if (window == null && infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
            // The default window here shows only the title, so a title-less marker gets none; the
            // default info window in Google Maps also shows the marker's snippet.
            if (window == null && marker.getTitle() != null) {
                TextView title = new TextView(view.getContext());
                title.setText(marker.getTitle());
                window = title;
            }
            shownInfoWindow = window;
        }
    };
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0F);
    private float minZoom = 2.0F;
    private float maxZoom = 21.0F;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private View shownInfoWindow;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnCameraIdleListener cameraIdleListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerHost);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        shownInfoWindow = null;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The zoom stays within the min and max zoom preferences; the idle listener hears of the move afterwards. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.move.apply(camera, getProjection());
        camera = new CameraPosition(moved.target, Math.max(minZoom, Math.min(maxZoom, moved.zoom)));
        view.handler.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Google Maps returns false when the style cannot be parsed; this stub ignores the style and
     * always reports success.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    /** Turning the my-location layer on needs a location permission, as on a device. */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The callback runs once, after the map view has been laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) {
            view.whenLaidOut(() -> {
                if (mapLoadedCallback == callback) {
                    callback.onMapLoaded();
                }
            });
        }
    }

    /** The snapshot is the map view drawn into a bitmap, or null while the view has no size. */
    public void snapshot(SnapshotReadyCallback callback) {
        // Google Maps' snapshot holds the rendered map; this stub draws the view itself, so the
        // bitmap shows only its plain background and any child views.
        view.handler.post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /** Centres on the marker and opens its info window, returning the window's view (null when there is none). */
    public View clickMarker(Marker marker) {
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        marker.showInfoWindow();
        return shownInfoWindow;
    }

    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
