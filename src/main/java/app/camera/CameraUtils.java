/*
 * Static helpers that CameraController uses to pick picture sizes and to work out preview and
 * picture rotation from a camera's sensor orientation.
 */
package app.camera;

import android.hardware.Camera;
import app.photo.AspectRatio;
import kotlin.jvm.internal.Intrinsics;

public final class CameraUtils {
    public static final float aspectRatio(Camera.Size size) {
        Intrinsics.checkNotNullParameter(size, "<this>");
        // Width over height as float, e.g. 1920x1080 gives about 1.778.
        return ((float) size.width) / ((float) size.height);
    }

    public static final boolean fitsSize(Camera.Size size, AspectRatio target) {
        Intrinsics.checkNotNullParameter(size, "<this>");
        Intrinsics.checkNotNullParameter(target, "size");
        // A size fits if it covers the target either as given or turned a quarter: 1080x1920 fits
        // a 1600x900 target through the second check.
        if (size.width >= target.getWidth() && size.height >= target.getHeight()) {
            return true;
        }
        return size.width >= target.getHeight() && size.height >= target.getWidth();
    }

    public static final int computeOrientationOffset(Camera.CameraInfo $this$computeOrientationOffset, int orientation) {
        Intrinsics.checkNotNullParameter($this$computeOrientationOffset, "<this>");
        // E.g. sensor 270 with orientation 180 gives 90; inputs are expected in 0..359 so the
        // result stays in that range.
        return ($this$computeOrientationOffset.orientation + orientation) % 360;
    }

    public static final int computeDisplayOrientation(Camera.CameraInfo $this$computeDisplayOrientation, int rotation) {
        Intrinsics.checkNotNullParameter($this$computeDisplayOrientation, "<this>");
        // Adding 360 keeps the result in 0..359 when rotation exceeds the sensor orientation:
        // sensor 90 with rotation 180 gives 270.
        return (($this$computeDisplayOrientation.orientation - rotation) + 360) % 360;
    }

    public static final boolean isSmallerArea(Camera.Size size, Camera.Size other) {
        Intrinsics.checkNotNullParameter(size, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Strict comparison, so an equal area never replaces the earlier best in findPictureSize.
        return size.width * size.height < other.width * other.height;
    }
}
