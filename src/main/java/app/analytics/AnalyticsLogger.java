/*
 * Builds Firebase Analytics reports from app state and keeps no state between calls, so the
 * methods can run in any order. Most public methods check their arguments, copy values into a
 * Bundle under fixed "ia_"-prefixed keys, and log one event through FirebaseAnalytics.getInstance
 * for the given context. The camera-opened and signature-hash events carry no parameters.
 * logCameraId sets the analytics user id and logs no event. The image-hash report takes more
 * steps: it looks up the cached record for the image and, only when one exists, adds size and time
 * differences and two five-way comparisons made by the private helpers.
 */
package app.analytics;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.camera.FocusMode;
import kotlin.jvm.internal.Intrinsics;
import app.imagecache.CacheEntry;
import app.imagecache.ImageCache;
import app.imagecache.ImageFileUtils;
import app.inspections.store.AppPreferences;
import kotlin.collections.CollectionsKt;
import app.photo.CaptureTimings;

public final class AnalyticsLogger {

    public final void logGeocodingSuccess(@NotNull Context context,
                                          @NotNull InspectionW inspection) {
        Bundle bundle;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        bundle = new Bundle();
        bundle.putLong("ia_inspection_id", inspection.getInspectionId());
        bundle.putString("ia_address", inspection.formatAddress(", "));
        // A missing latitude or longitude is sent as 0.0, so a real coordinate of 0.0 cannot be
        // told apart from an absent one.
        Double latitude = inspection.getLatitude();
        bundle.putDouble("ia_latitude", latitude != null ? latitude.doubleValue() : 0.0D);
        Double longitude = inspection.getLongitude();
        bundle.putDouble("ia_longitude", longitude != null ? longitude.doubleValue() : 0.0D);

        FirebaseAnalytics.getInstance(context).logEvent("ia_geocoding_success", bundle);
    }

    public final void logUserSettings(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the preferences singleton once and logs a snapshot of camera, map and attachment
        // settings in one event.
        AppPreferences appPreferences = (AppPreferences) AppPreferences.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putInt("ia_camera_reset_delay", appPreferences.getCameraResetDelay());
        bundle.putBoolean("ia_camera_reconnect_before_reset",
                appPreferences.isCameraReconnectBeforeReset());
        bundle.putBoolean("ia_camera_shutter_sound_enabled",
                appPreferences.isCameraShutterSoundEnabled());
        bundle.putBoolean("ia_camera_progress_indicator_enabled",
                appPreferences.isCameraProgressIndicatorEnabled());
        // The external map app is sent as its enum constant name, not as a display label.
        bundle.putString("ia_external_map_app", appPreferences.getExternalMapApp().name());
        bundle.putBoolean("ia_download_all_attachments",
                appPreferences.isDownloadAllAttachments());
        bundle.putBoolean("ia_use_fast_camera", appPreferences.isUseLorveDex());
        bundle.putBoolean("ia_is_label_keyboard_enabled",
                appPreferences.isLegacyCameraLabelFilterEnabled());
        bundle.putBoolean("ia_use_legacy_fast_camera",
                appPreferences.isCameraUseLegacyLorveDex());
        bundle.putBoolean("ia_prefer_edof_focus", appPreferences.isCameraPreferEdofFocus());

        FirebaseAnalytics.getInstance(context).logEvent("ia_user_settings", bundle);
    }

    public final void logCameraId(@NotNull Context context, int cameraId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Sets the analytics user id to the decimal text of cameraId, so camera 3 becomes "3".
        // Nothing is logged as an event here.
        FirebaseAnalytics.getInstance(context).setUserId(String.valueOf(cameraId));
    }

    public final void logLorveDexOpened(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null parameter bundle records only the event name.
        FirebaseAnalytics.getInstance(context).logEvent("ia_fast_camera_opened",
                null);
    }

    public final void logLegacyLorveDexOpened(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalytics.getInstance(context).logEvent("ia_legacy_fast_camera_opened",
                null);
    }

    public final void logMockLocationDetected(@NotNull Context context, @NotNull Location location,
                                              int userId, long inspectionId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(location, "location");
        // Copies the raw Location fields as reported. The provider string is stored as is, even
        // when it is null.
        Bundle bundle = new Bundle();
        bundle.putInt("ia_mock_location_user_id", userId);
        bundle.putLong("ia_mock_location_inspection_id", inspectionId);
        bundle.putDouble("ia_mock_location_latitude", location.getLatitude());
        bundle.putDouble("ia_mock_location_longitude", location.getLongitude());
        bundle.putDouble("ia_mock_location_altitude", location.getAltitude());
        bundle.putFloat("ia_mock_location_accuracy", location.getAccuracy());
        bundle.putFloat("ia_mock_location_bearing", location.getBearing());
        bundle.putFloat("ia_mock_location_bearing_accuracy",
                location.getBearingAccuracyDegrees());
        bundle.putString("ia_mock_location_provider", location.getProvider());

        FirebaseAnalytics.getInstance(context).logEvent("MockLocationDetected", bundle);
    }

    public final void logCameraConfigurationError(@NotNull Context context, @NotNull String details) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(details, "details");
        Bundle bundle = new Bundle();
        bundle.putString("ia_camera_configuration_error_details", details);
        FirebaseAnalytics.getInstance(context).logEvent("ia_camera_configuration_error",
                bundle);
    }

    public final void logLorveDexFocusInfo(@NotNull Context context, int cameraId,
                                             @NotNull List availableFocusModes,
                                             @Nullable FocusMode selectedFocusMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(availableFocusModes, "availableFocusModes");
        Bundle bundle = new Bundle();
        bundle.putInt("ia_camera_id", cameraId);
        // Joins with "," and no prefix or suffix. A limit of -1 means no limit, so "..." never
        // appears. Each mode is turned into text by FocusModeNameFormatter, so two modes whose
        // toString values are "A" and "B" give "A,B".
        bundle.putString("ia_available_focus_modes", CollectionsKt.joinToString(availableFocusModes,
                ",", "", "", -1, "...",
                FocusModeNameFormatter.INSTANCE));
        // String.valueOf turns a null selection into the text "null" instead of leaving the key
        // out.
        bundle.putString("ia_selected_focus_mode", String.valueOf(selectedFocusMode));

        FirebaseAnalytics.getInstance(context).logEvent("ia_fast_camera_focus_info", bundle);
    }

    public final void logExcessiveCameraDelay(@NotNull Context context,
                                              @NotNull CaptureTimings cameraDelayMeasurements) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cameraDelayMeasurements, "cameraDelayMeasurements");
        Bundle bundle = new Bundle();
        // Each measurement is nullable and is added only when present, so a missing stage leaves
        // its key out of the event rather than sending zero.
        Number focusLatency = cameraDelayMeasurements.getFocusLatency();
        if (focusLatency != null) {
            bundle.putLong("ia_camera_delay_focus", focusLatency.longValue());
        }
        Number shutterLag = cameraDelayMeasurements.getShutterLag();
        if (shutterLag != null) {
            bundle.putLong("ia_camera_delay_capture", shutterLag.longValue());
        }
        Number processLatency = cameraDelayMeasurements.getProcessLatency();
        if (processLatency != null) {
            bundle.putLong("ia_camera_delay_processing", processLatency.longValue());
        }
        Number saveLatency = cameraDelayMeasurements.getSaveLatency();
        if (saveLatency != null) {
            bundle.putLong("ia_camera_delay_reset_total", saveLatency.longValue());
        }
        Number totalDuration = cameraDelayMeasurements.getTotalDuration();
        if (totalDuration != null) {
            bundle.putLong("ia_camera_delay_total", totalDuration.longValue());
        }
        Boolean flashFired = cameraDelayMeasurements.getFlashFired();
        if (flashFired != null) {
            bundle.putBoolean("ia_camera_flash_fired", flashFired.booleanValue());
        }
        Number resetDelay = cameraDelayMeasurements.getResetDelay();
        if (resetDelay != null) {
            // The reset delay is stored with putInt, so intValue drops any fraction and wraps
            // values beyond the int range.
            bundle.putInt("ia_camera_delay_reset_optional", resetDelay.intValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent("ia_excessive_camera_delay", bundle);
    }

    public final void logUnexpectedSignatureHashChange(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalytics.getInstance(context).logEvent("ia_unexpected_signature_hash_change",
                null);
    }

    public final void logUnexpectedImageHashChange(@NotNull Context context,
                                                   @NotNull InspectionImageW image) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(image, "image");
        Bundle bundle = new Bundle();
        // Builds a fresh ImageCache for each call and queries it by record id. With no cached
        // entry there is nothing to compare, so the method returns and no event is logged.
        CacheEntry entry = new ImageCache(context).getEntry(image.getRecordId());
        if (entry == null) {
            return;
        }
        bundle.putLong("ia_inspection_id", image.getInspectionId());
        bundle.putString("ia_image_id", image.getGlobalId());
        File file = image.getFile();
        // Both differences are the current value minus the cached one: a 120000-byte file against
        // a cached size of 118000 logs 2000. File.lastModified and length return 0 for a missing
        // file, which makes each difference the negative of the cached value.
        bundle.putLong("ia_timestamp_diff", file.lastModified() - entry.timestamp);
        bundle.putLong("ia_file_size_diff", file.length() - entry.fileSize);
        putExifHeaderComparison(bundle, file, entry);
        putImageHashComparison(bundle, file, entry);
        FirebaseAnalytics.getInstance(context).logEvent("ia_unexpected_image_hash_change", bundle);
    }

    /**
     * Compares the EXIF bytes read from the file now ("Current") with those stored in the cache
     * entry ("Original") and gives one of five labels. The null checks come first, so
     * Arrays.equals runs only when both arrays exist, and it compares their contents byte by byte.
     */
    private final void putExifHeaderComparison(@NotNull Bundle bundle,
                                               @NotNull File file,
                                               @NotNull CacheEntry entry) {
        byte[] exif1 = ImageFileUtils.readExifBytes(file);
        byte[] exif2 = entry.exifMetadata;
        String comparison;
        if (exif1 == null && exif2 == null) {
            comparison = "BothNull";
        } else if (exif1 == null) {
            comparison= "CurrentNull";
        } else if (exif2 == null) {
            comparison = "OriginalNull";
        } else {
            comparison = Arrays.equals(exif1, exif2) ? "NonNullMatch" : "NonNullMismatch";
        }
        bundle.putString("ia_exif_header_comp", comparison);
    }

    /**
     * Uses the same five-label scheme for the bitmap hash strings. The match is by string content,
     * and a hash that could not be computed counts as null.
     */
    private final void putImageHashComparison(@NotNull Bundle bundle,
                                              @NotNull File file,
                                              @NotNull CacheEntry entry) {
        String actualBitmapHash = ImageFileUtils.computeBitmapHash(file);
        String expectedBitmapHash = entry.bitmapHash;
        String comparison;
        if (actualBitmapHash == null && expectedBitmapHash == null) {
            comparison = "BothNull";
        } else if (actualBitmapHash == null) {
            comparison = "CurrentNull";
        } else if (expectedBitmapHash == null) {
            comparison = "OriginalNull";
        } else {
            comparison = Intrinsics.areEqual(actualBitmapHash, expectedBitmapHash)
                    ? "NonNullMatch" : "NonNullMismatch";
        }
        bundle.putString("ia_bitmap_hash_comp", comparison);
    }
}
