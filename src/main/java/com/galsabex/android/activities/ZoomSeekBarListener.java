/*
 * Drives a legacy Camera's zoom from a SeekBar. Where the camera supports smooth zoom, a seek bar
 * change starts a smooth zoom only when none is running, and onZoomChange starts another toward
 * the latest requested position once the running one stops short of it; otherwise each change sets
 * the zoom parameter directly. The smoothZoomIdle flag and the stored progress are the state
 * shared by the two callbacks.
 */
package com.galsabex.android.activities;

import android.hardware.Camera;
import android.widget.SeekBar;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("deprecation")
final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener, Camera.OnZoomChangeListener {
    /**
     * Read once from the parameters at construction and used for every later decision.
     */
    private final boolean smoothZoomSupported;
    /**
     * True while no smooth zoom is taken to be running; cleared before each startSmoothZoom and
     * set back to true if that call throws.
     */
    private boolean smoothZoomIdle;
    /**
     * Latest seek bar position, kept so onZoomChange can catch up to it.
     */
    private int progress;
    final LegacyLorveDexActivity activity;

    public ZoomSeekBarListener(final LegacyLorveDexActivity activity, final Camera.Parameters params) {
        super();
        this.activity = activity;
        Intrinsics.checkNotNullParameter(params, "params");
        this.smoothZoomSupported = params.isSmoothZoomSupported();
        this.smoothZoomIdle = true;
    }

    @Override
    public void onProgressChanged(
            final SeekBar seekBar,
            final int progress,
            final boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        Camera camera = activity.getCamera();
        // Without a camera the new position is not even recorded.
        if (camera == null) {
            return;
        }
        this.progress = progress;
        if (this.smoothZoomSupported) {
            // A change during a running smooth zoom only updates progress; onZoomChange later
            // moves the camera to it.
            if (this.smoothZoomIdle) {
                this.smoothZoomIdle = false;
                try {
                    camera.startSmoothZoom(progress);
                } catch (RuntimeException e) {
                    this.smoothZoomIdle = true;
                }
            }
        } else {
            // Without smooth zoom the value is applied at once; any failure is ignored, so the
            // camera keeps its previous zoom.
            try {
                Camera.Parameters params = camera.getParameters();
                params.setZoom(progress);
                camera.setParameters(params);
            } catch (Exception ex) {
                // Ignore exception trying to set zoom
            }
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onZoomChange(
            final int zoomValue,
            final boolean stopped,
            final Camera camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        // The camera's stopped flag decides whether a new smooth zoom may start.
        this.smoothZoomIdle = stopped;
        if (this.smoothZoomSupported) {
            // Example: the bar moves from 0 to 10 then 20 while zooming; when the zoom stops at
            // 10, 10 differs from 20, so a new smooth zoom to 20 starts.
            if (zoomValue != this.progress && stopped) {
                this.smoothZoomIdle = false;
                try {
                    Camera aCamera = activity.getCamera();
                    if (aCamera != null) {
                        aCamera.startSmoothZoom(this.progress);
                    }
                } catch (RuntimeException e) {
                    this.smoothZoomIdle = true;
                }
            }
        }
    }
}
