/*
 * Computes an inspection's aspect ratio from the width and height of its status. The result is
 * either the longer side over the shorter side or the shorter side over the longer one. The public
 * getters delegate to private helpers that read the status afresh on each call.
 */
package app.inspection3;

import com.galsabex.android.model.activerecord.InspectionW;

public final class AspectRatios {

    public static final float getAspectRatio(InspectionW $this$aspectRatio) {
        return ratioLongerToShorter($this$aspectRatio);
    }

    public static final float getInverseAspectRatio(InspectionW $this$inverseAspectRatio) {
        return ratioShorterToLonger($this$inverseAspectRatio);
    }

    private static final float ratioLongerToShorter(InspectionW $this$ratioLongerToShorter) {
        // Both sides are cast to float before dividing, so no integer truncation occurs. A
        // 1920×1080 status gives 1920/1080 ≈ 1.78. A zero shorter side gives Infinity, and two
        // zero sides give NaN, instead of an exception.
        return ((float) maxSide($this$ratioLongerToShorter)) / ((float) minSide($this$ratioLongerToShorter));
    }

    private static final int minSide(InspectionW $this$minSide) {
        int width = $this$minSide.getStatus().getWidth();
        int height = $this$minSide.getStatus().getHeight();
        // On a tie the method returns height, which equals width, so a square status gives ratio
        // 1.
        return width < height ? width : height;
    }

    private static final int maxSide(InspectionW $this$maxSide) {
        int width = $this$maxSide.getStatus().getWidth();
        int height = $this$maxSide.getStatus().getHeight();
        return width > height ? width : height;
    }

    private static final float ratioShorterToLonger(InspectionW $this$ratioShorterToLonger) {
        // The inverse of the ratio above: the same 1920×1080 status gives 1080/1920 = 0.5625.
        return ((float) shorterSide($this$ratioShorterToLonger)) / ((float) longerSide($this$ratioShorterToLonger));
    }

    private static final int longerSide(InspectionW $this$longerSide) {
        int width = $this$longerSide.getStatus().getWidth();
        int height = $this$longerSide.getStatus().getHeight();
        return width > height ? width : height;
    }

    private static final int shorterSide(InspectionW $this$shorterSide) {
        int width = $this$shorterSide.getStatus().getWidth();
        int height = $this$shorterSide.getStatus().getHeight();
        return width < height ? width : height;
    }
}
