package app.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Useful information about the device
 */
public final class DeviceInfo {

    /**
     * The operating system name, i.e. "Android".
     */
    private final String osName;

    /**
     * The manufacturer, product and model of this device.
     */
    private final String deviceModel;

    /**
     * The operating system version of this device.
     */
    private final String osVersion;

    /**
     * The Android ID of this device.
     */
    private final String androidId;

    /**
     * The name of this device, or "Unknown" when none is found.
     */
    private final String deviceName;

    public final String getOsName() {
        return osName;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getAndroidId() {
        return androidId;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    @SuppressLint("HardwareIds")
    public DeviceInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        osName = "Android";
        deviceModel = Build.MANUFACTURER + " " + Build.PRODUCT + " " + Build.MODEL;
        String release = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
        osVersion = release;
        // The ANDROID_ID is scoped per app signing key and per user on Android 8 and later, and it
        // resets on a factory reset.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Intrinsics.checkNotNullExpressionValue(id, "getString(\n            c…ttings.Secure.ANDROID_ID)");
        androidId = id;
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        // This falls back to "Unknown" when no name is found.
        deviceName = name == null ? "Unknown" : name;
    }
}
