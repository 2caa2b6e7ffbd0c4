/*
 * Screen that shows a map centred on the device's best location beside the inspection address and
 * live coordinates, and turns a tap on the capture button into a saved inspection photo. Location
 * updates are moved to the UI thread, where they recentre the camera until a fix has been applied
 * and refresh the coordinate labels. A capture snapshots the map, paints bitmaps of the address
 * and coordinate panels onto it, creates an image record stamped with the tap-time location and
 * hands the bitmap to PhotoWriter. MapView and the tracker follow the activity's lifecycle
 * callbacks, and the map area is sized to the inspection's photo aspect ratio after the first
 * layout pass.
 */
package com.galsabex.android.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import app.inspection3.AspectRatios;
import app.inspection3.GpsScreenshotIntents;
import app.inspections.store.Orientation;
import app.photo.GridUtils;
import app.photo.GpsStatus;
import app.photo.LocationProvider;
import app.photo.LocationStatusListener;
import app.photo.PhotoWriter;
import app.util2.ContextExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public final class GPSScreenshotActivity extends androidx.appcompat.app.AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    LocationStatusListener, View.OnClickListener {

    public static final GpsScreenshotIntents Companion = new GpsScreenshotIntents(null);
    /**
     * Created lazily in the constructor, so InspectionLoader and InspectionIdProvider run on first
     * use, not while the activity is being constructed.
     */
    private final Lazy inspection;
    private final Lazy inspectionId;
    /**
     * Null until onMapReady; each map operation returns early while it is null.
     */
    private GoogleMap googleMap;
    private LocationProvider locationTracker;
    private MapView mapView;
    /**
     * Set once the camera has been moved to a fix; after that, location updates leave the camera
     * where it is, so later user panning is kept.
     */
    private boolean cameraPositioned;
    private final PhotoWriter screenshotSaver;

    private final InspectionW getInspection() {
        return (InspectionW) inspection.getValue();
    }

    private final long getInspectionId() {
        return ((Number) inspectionId.getValue()).longValue();
    }

    /**
     * Shows the flash view and fades its alpha to zero over 200 ms; a missing view makes this a
     * no-op.
     */
    private final void showFlash() {
        final View flashView = findViewById(R.id.flashView);

        if (flashView == null) {
            return;
        }

        flashView.setVisibility(View.VISIBLE);

        ViewPropertyAnimator animator = flashView.animate();

        animator
                .alpha(0.0F)
                .setDuration(200L)
                .withEndAction(() -> hideFlash(flashView));
    }

    /**
     * Needs both a map and a fix. If either is missing, cameraPositioned stays false, so
     * onMapLoaded or the next location update tries again.
     */
    private final void moveCameraToLocation() {
        GoogleMap map = googleMap;

        if (map == null) {
            return;
        }

        LocationProvider tracker = locationTracker;

        if (tracker != null) {
            Location location = tracker.getBestLocation();

            if (location != null) {
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
                // Zoom 17 lies inside the 15 to 20 range that setupMap enforces.
                builder.zoom(17.0F);

                map.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));

                cameraPositioned = true;
            }
        }
    }

    /**
     * Must run after layout, because it reads the sizing view's measured width and height, which
     * are zero before the first layout pass; onCreate posts it to the decor view for that reason.
     */
    private final void resizeMapView() {
        InspectionW inspection = getInspection();

        if (inspection == null) {
            return;
        }

        final View view = findViewById(R.id.mapSizingParentView);

        final float aspectRatio;

        Orientation orientation = inspection.getPhotoOrientation();

        switch (orientation) {
            case ANY:
                // For ANY orientation, a taller-than-wide parent gets the inverse ratio, so the
                // map matches the shape of the space.
                if (view.getWidth() < view.getHeight()) {
                    aspectRatio = AspectRatios.getInverseAspectRatio(inspection);
                } else {
                    aspectRatio = AspectRatios.getAspectRatio(inspection);
                }

                break;

            case LANDSCAPE:
                aspectRatio = AspectRatios.getAspectRatio(inspection);
                break;

            case PORTRAIT:
                aspectRatio = AspectRatios.getInverseAspectRatio(inspection);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // Fit the map into the parent at the photo's aspect ratio, centred.
        float mapWidth = (float)view.getWidth();
        // Fits width first and falls back to height. Parent 1080x1920 with ratio 1.333: height 810
        // fits, margins 0 and 555. Parent 1920x1080 with the same ratio: 1440 is too tall, so 1080
        // high by 1440 wide, margins 240 and 0.
        float mapHeight = mapWidth / aspectRatio;
        if (mapHeight > (float)view.getHeight()) {
            mapHeight = (float)view.getHeight();
            mapWidth = mapHeight * aspectRatio;
        }

        float spareWidth = (float)view.getWidth() - mapWidth;
        float two = (float)2;
        int horizontalMargin = (int)(spareWidth / two);
        int verticalMargin = (int)(((float)view.getHeight() - mapHeight) / two);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        RelativeLayout.LayoutParams params;
        // Margins are applied to the sizing view itself; if its parent does not use RelativeLayout
        // params, the size is left unchanged.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams)layoutParams;
        } else {
            params = null;
        }

        if (params == null) {
            return;
        }

        params.setMarginStart(horizontalMargin);
        params.setMarginEnd(horizontalMargin);
        params.topMargin = verticalMargin;
        params.bottomMargin = verticalMargin;
        view.setLayoutParams(params);
    }

    private final void setupActionBar() {
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private final void setupMap() {
        GoogleMap map = googleMap;
        if (map == null) {
            return;
        }

        // Enabling the my-location layer throws SecurityException when location permission is
        // missing; it is caught so the map still shows.
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMapType(1);

        try {
            map.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            // Ignored: the map is still usable without this.
        }

        // The loaded callback leads to onMapLoaded, which centres the camera once tiles are ready.
        map.setOnMapLoadedCallback((GoogleMap.OnMapLoadedCallback)this);
        map.setMinZoomPreference(15.0F);
        map.setMaxZoomPreference(20.0F);
    }

    /**
     * MapView needs onCreate with the saved state forwarded before getMapAsync, which later calls
     * onMapReady.
     */
    private final void initMapView(Bundle savedInstanceState) {
        mapView = (MapView) this.findViewById(R.id.mapView);

        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }

        if (mapView != null) {
            mapView.getMapAsync(this);
        }
    }

    private final void initLayout() {
        setContentView(R.layout.gps_screenshot_activity);
        setupActionBar();

        Button button = (Button) this.findViewById(R.id.takeScreenshotButton);
        button.setOnClickListener(this);

        TextView label = (TextView) findViewById(R.id.addressLabel);
        InspectionW inspection = getInspection();
        // The address is joined with line breaks; with no inspection, the label text is set to
        // null.
        label.setText(inspection != null ? inspection.formatAddress("\n") : null);
    }

    /**
     * Picks one of three states: GPS switched off, no fix yet, or a fix shown in both labels. The
     * longitude label is hidden in the first two. With no tracker, the code reports no fix.
     */
    private final void updateCoordinateLabels() {
        Location location;

        LocationProvider tracker = locationTracker;
        if (tracker != null) {
            location = tracker.getBestLocation();
        } else {
            location = null;
        }

        TextView latitudeLabel = (TextView) findViewById(R.id.latitudeLabel);
        TextView longitudeLabel = (TextView) findViewById(R.id.longitudeLabel);

        tracker = locationTracker;

        if (tracker != null && !tracker.isGpsEnabled()) {
            latitudeLabel.setText(this.getString(R.string.gps_is_disabled));
            longitudeLabel.setVisibility(View.GONE);
        } else {
            if (location == null) {
                latitudeLabel.setText(this.getString(R.string.no_gps_lock));
                longitudeLabel.setVisibility(View.GONE);
            } else {

                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // US locale keeps a point as the decimal separator whatever the device locale, so
                // 51.5 shows as 51.50000000.
                Locale locale = Locale.US;
                Object[] args = new Object[]{location.getLatitude()};
                String text = String.format(locale, "%.8f", Arrays.copyOf(args, args.length));

                Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
                latitudeLabel.setText(text);

                args = new Object[]{location.getLongitude()};
                text = String.format(locale, "%.8f", Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
                longitudeLabel.setText(text);

                longitudeLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap, so the view must already
     * be laid out with non-zero size.
     */
    private final Bitmap captureView(int viewId) {
        View view = findViewById(viewId);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        view.draw(new Canvas(bitmap));

        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }

    public void onMapLoaded() {
        this.moveCameraToLocation();
    }

    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");

        this.googleMap = googleMap;
        setupMap();
    }

    public void onGpsStatusChanged(GpsStatus locationStatus) {
        Intrinsics.checkNotNullParameter(locationStatus, "locationStatus");
    }

    public void onClick(View view) {
        Integer viewId;

        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        if (viewId != null) {
            int id = view.getId();

            if (id == R.id.takeScreenshotButton) {
                this.takeScreenshot();
            }
        }

    }

    private final void drawCoordinates(Bitmap screenshot) {
        Bitmap overlay = captureView(R.id.coordinatesParentView);
        Canvas canvas = new Canvas(screenshot);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Centres the coordinates panel horizontally and puts its bottom 8 dp above the
        // screenshot's bottom: a 1000 px screenshot and a 600 px panel give left 200.
        float left = (float)(screenshot.getWidth() - overlay.getWidth()) / (float)2;
        float top = screenshot.getHeight() - overlay.getHeight() - GridUtils.INSTANCE.dpToPx(this, (float)8);
        canvas.drawBitmap(overlay, left, top, new Paint());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initLayout();
        this.initMapView(savedInstanceState);

        // Created after the layout and map view exist and registered with this activity as
        // observer; tracking starts in onResume.
        this.locationTracker = new LocationProvider(this, 30, 50);
        locationTracker.addObserver(this);

        final GPSScreenshotActivity activity = this; 

        // Posting to the decor view defers resizing until the views have been measured.
        this.getWindow().getDecorView().post(() -> onDecorReady(activity));
    }

    private final void drawAddress(Bitmap screenshot) {
        Bitmap overlay = captureView(R.id.addressParentView);
        Canvas canvas = new Canvas(screenshot);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        float left = (float)(screenshot.getWidth() - overlay.getWidth()) / (float)2;
        // The address panel is centred the same way and placed 8 dp from the top.
        float top = GridUtils.INSTANCE.dpToPx(this, (float)8);
        canvas.drawBitmap(overlay, left, top, new Paint());
    }

    public void onDestroy() {
        super.onDestroy();

        if (this.mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * The location argument is ignored; the handler reads the tracker's best location again on the
     * UI thread, because it touches the camera and views.
     */
    public void onLocationChanged(Location location) {
        final GPSScreenshotActivity activity = this;

        runOnUiThread(() -> onLocationUpdate(activity));
    }

    public void onLowMemory() {
        super.onLowMemory();

        if (this.mapView != null) {
            mapView.onLowMemory();
        }

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();

        // Tracking stops while the screen is not in the foreground and restarts in onResume.
        if (locationTracker != null) {
            locationTracker.stopTracking();
        }

        if (this.mapView != null) {
            mapView.onPause();
        }

    }

    public void onResume() {
        super.onResume();

        if (locationTracker != null) {
            locationTracker.startTracking();
        }

        if (this.mapView != null) {
            mapView.onResume();
        }

    }

    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);

        // A NullPointerException from the map view's state saving is swallowed, so the activity's
        // own state is still saved.
        try {
            if (this.mapView != null) {
                mapView.onSaveInstanceState(outState);
            }
        } catch (NullPointerException e) {

        }

    }

    public void onStart() {
        super.onStart();
        if (this.mapView != null) {
            mapView.onStart();
        }

        // Refreshes the labels on each start so they reflect the current GPS state before any
        // update arrives.
        updateCoordinateLabels();
    }

    public void onStop() {
        super.onStop();
        if (this.mapView != null) {
            mapView.onStop();
        }

    }

    /**
     * Returns silently without an inspection, a map, a tracker or a current fix.
     */
    private final void takeScreenshot() {
        InspectionW inspection = getInspection();
        if (inspection == null) {
            return;
        }

        GoogleMap map = googleMap;
        if (map == null) {
            return;
        }

        LocationProvider tracker = locationTracker;

        if (tracker != null) {
            Location location = tracker.getBestLocation();
            if (location == null) {
                return;
            }

            // The flash starts at once, while the snapshot arrives asynchronously.
            showFlash();

            // In the snapshot callback, the overlays are painted onto the map bitmap in place
            // before it is saved.
            map.snapshot(bitmap -> {
                if (bitmap == null) {
                    return;
                } else {
                    drawAddress(bitmap);

                    drawCoordinates(bitmap);
                    
                    // A null image record ends the capture without saving.
                    final InspectionImageW inspectionImage = inspection.createImage();

                    if (inspectionImage == null) {
                        return;
                    }

                    // The location stamped and saved is the one read at tap time, not one read
                    // when the snapshot arrives.
                    inspectionImage.updateLocation(location);

                    screenshotSaver.saveBitmap(
                        bitmap, 
                        inspectionImage.getFile(), 
                        inspection.getStatus(), 
                        100, 
                        ContextExtensionsKt.getAppLabel(this), 
                        location, 
                        new ScreenshotCallback(inspectionImage, inspection, this)
                    );
                }
            });
        }
    }

    /**
     * Only the lazy holders and the PhotoWriter are created here; the map, tracker and view fields
     * are filled in later by onCreate and onMapReady.
     */
    public GPSScreenshotActivity() {
        super();
        inspection = LazyKt.lazy(new InspectionLoader(this));
        inspectionId = LazyKt.lazy(new InspectionIdProvider(this));
        screenshotSaver = new PhotoWriter();
    }

    /**
     * Static accessor that exposes the private inspection id lookup outside the activity.
     */
    public static final long inspectionIdOf(GPSScreenshotActivity activity) {
        return activity.getInspectionId();
    }

    private static final void hideFlash(View flashView) {
        Intrinsics.checkNotNullParameter(flashView, "$flashView");
        flashView.setVisibility(View.GONE);
        flashView.setAlpha(1.0F);
    }

    private static final void onDecorReady(GPSScreenshotActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.resizeMapView();
    }

    private static final void onLocationUpdate(GPSScreenshotActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Recentres only until the first successful camera move, but updates the labels on every
        // location change.
        if (!activity.cameraPositioned) {
            activity.moveCameraToLocation();
        }

        activity.updateCoordinateLabels();
    }

}
