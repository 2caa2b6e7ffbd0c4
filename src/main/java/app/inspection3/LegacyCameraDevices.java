package app.inspection3;

import android.os.Build;

import com.galsabex.android.activities.LegacyLorveDexActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LegacyCameraDevices {

    private LegacyCameraDevices() {
    }

    /**
     * The marker argument is ignored. This delegates to the private constructor.
     */
    public /* synthetic */ LegacyCameraDevices(DefaultConstructorMarker marker) {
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
