/*
 * Comparator for Camera.Size values that puts sizes whose aspect ratio is near a target first and
 * breaks near-ties by area.
 */
package app.camera;

import android.hardware.Camera;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class PreviewSizeComparator implements Comparator {
    public static final PreviewSizeComparatorCompanion COMPANION = new PreviewSizeComparatorCompanion(null);
    /**
     * Compared against each size's long-side-over-short-side ratio, which is never below 1.
     */
    private final float targetRatio;

    public PreviewSizeComparator(float targetRatio) {
        this.targetRatio = targetRatio;
    }

    // Orders by closeness to the target aspect ratio, then by larger area first.
    public int compareSizes(Camera.Size s1, Camera.Size s2) {
        // Nulls sort after every non-null size, and two nulls compare equal.
        if (s1 == null) {
            return s2 != null ? 1 : 0;
        }
        if (s2 == null) {
            return -1;
        }
        float r1 = (float) Math.max(s1.width, s1.height) / Math.min(s1.width, s1.height);
        float r2 = (float) Math.max(s2.width, s2.height) / Math.min(s2.width, s2.height);
        float diff1 = Math.abs(r1 - this.targetRatio);
        float diff2 = Math.abs(r2 - this.targetRatio);
        // Gaps within 0.1 count as a tie. Example with a target of 1.78: 1920x1080 (1.78, diff 0)
        // against 640x480 (1.33, diff 0.45) differ by 0.45, so 1920x1080 sorts first.
        if (0.1f < Math.abs(diff1 - diff2)) {
            return diff1 < diff2 ? -1 : 1;
        }
        // The arguments are swapped so that the larger area sorts first.
        return Intrinsics.compare(s2.width * s2.height, s1.width * s1.height);
    }

    @Override
    public int compare(Object size, Object size2) {
        return compareSizes((Camera.Size) size, (Camera.Size) size2);
    }
}
