package com.galsabex.android.activities;

import android.annotation.SuppressLint;
import android.view.OrientationEventListener;


public final class DeviceOrientationListener extends OrientationEventListener {
    final LegacyLorveDexActivity activity;

    DeviceOrientationListener(final LegacyLorveDexActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onOrientationChanged(final int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies flat;
        // it is ignored.
        if (orientation == -1) {
            return;
        }
        // Round to the nearest multiple of 90 degrees
        int degrees = (((orientation + 45) / 90) * 90) % 360;
        // Skips the update when the rounded angle is unchanged; for example 100 and 120 both round
        // to 90.
        if (activity.getOrientation() != null) {
            Integer value = activity.getOrientation();
            if (value != null && value.intValue() == degrees) {
                return;
            }
        }
        // The new angle is stored so the next event can be compared with it.
        activity.setOrientationValue(degrees);
    }
}
