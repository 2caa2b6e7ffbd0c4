package app.inspection3;

import android.os.Build;

import com.galsabex.android.activities.LegacyLorveDexActivity;

public final class LegacyCameraDevices {

    private LegacyCameraDevices() {
    }

    /**
     * The marker argument is ignored. This delegates to the private constructor.
     */
    public /* synthetic */ LegacyCameraDevices(u6.i_2 marker) {
        this();
    }

    public static final boolean isLegacyDevice(LegacyCameraDevices devices) {
        return devices.isListedModel();
    }

    // True when this device's model is in the legacy camera list.
    private final boolean isListedModel() {
        // The check is an exact, case-sensitive match of Build.MODEL against the listed labels.
        return LegacyLorveDexActivity.getImageLabels().contains(Build.MODEL);
    }
}
