/*
 * Applies the flash mode picked in an AdapterView to a legacy Camera and remembers the choice. The
 * selected position indexes flashModes, whose string becomes both the activity's flash mode and
 * the camera parameter, and the position itself is saved under "flash_mode" in the activity's
 * preferences.
 */
package com.galsabex.android.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("deprecation")
public final class FlashModeSelectedListener implements AdapterView.OnItemSelectedListener {
    final LegacyLorveDexActivity activity;
    final Camera camera;
    final List flashModes;

    FlashModeSelectedListener(final LegacyLorveDexActivity activity, final Camera camera, final List flashModes) {
        super();
        this.activity = activity;
        this.camera = camera;
        this.flashModes = flashModes;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onItemSelected(
            final AdapterView parent,
            final View view,
            final int position, final long id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            SharedPreferences sPrefs = activity.getPrefs();
            // Read before saving so a changed choice can be detected afterwards; 0 is used when
            // nothing was stored yet.
            int oldFlash = sPrefs.getInt("flash_mode", 0);
            Camera.Parameters parameters = camera.getParameters();
            activity.setFlashMode((String) flashModes.get(position));
            parameters.setFlashMode(activity.getFlashMode());
            camera.setParameters(parameters);
            sPrefs = activity.getPrefs();
            sPrefs.edit().putInt("flash_mode", position).commit();
            // Only a changed position on a device model that isSupportedDeviceModel accepts
            // recreates the activity; picking the same position again stops here.
            if ((oldFlash != position) && LegacyLorveDexActivity.Companion.isSupportedDeviceModel())
                activity.recreateActivity();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(final AdapterView arg0) {
        Intrinsics.checkNotNullParameter(arg0, "arg0");
    }
}
