/*
 * Converts pinch gestures into integer zoom steps, shows the zoom slider and passes each step to
 * every listener registered on the screen.
 */
package app.camera;

import android.view.ScaleGestureDetector;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final LorveDexScreen wrapper;

    public ScaleListener(LorveDexScreen wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        // For example, a factor of 1.057 gives 5, and 0.9 gives -10, since the cast truncates
        // toward zero.
        float scaleFactor = detector.getScaleFactor();
        // Turns the scale factor into a zoom step; small changes round to zero and are ignored
        int zoomDelta = (int) ((scaleFactor - 1f) * 100);
        // Returning false keeps the detector's previous span as the baseline, so small moves add
        // up until they reach a whole step.
        if (zoomDelta == 0) return false;
        LorveDexScreen.showZoomSliderOf(wrapper);
        Iterator<CameraViewListener> it = wrapper.getListeners().iterator();
        while (it.hasNext()) {
            it.next().onZoomChanged(zoomDelta);
        }
        return true;
    }
}
