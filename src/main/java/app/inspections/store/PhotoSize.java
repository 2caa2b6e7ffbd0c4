package app.inspections.store;

import app.photo.AspectRatio;

/**
 * The photo size an inspection asks for: width and height in pixels and the orientation it
 * accepts.
 */
public final class PhotoSize {
    private final int width;
    private final int height;
    private final Orientation orientation;

    public PhotoSize(int width, int height, Orientation orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final Orientation getOrientation() {
        return this.orientation;
    }

    public final AspectRatio getAspectRatio() {
        return new AspectRatio(this.width, this.height);
    }

    /**
     * The size asked of the camera, longer side first as camera sensors report their sizes.
     */
    public final AspectRatio getCameraSetting() {
        return new AspectRatio(Math.max(this.width, this.height), Math.min(this.width, this.height));
    }

    public final AspectRatio transpose() {
        return new AspectRatio(this.height, this.width);
    }

    /**
     * The size a photo of the given size is scaled and cropped to: this size, turned to the
     * orientation asked for, or for ANY to the photo's own. Without a size the photo keeps its own.
     */
    public final AspectRatio getTargetSize(AspectRatio photoSize) {
        if (this.width <= 0 || this.height <= 0) {
            return photoSize;
        }
        int longer = Math.max(this.width, this.height);
        int shorter = Math.min(this.width, this.height);
        boolean landscape = this.orientation == Orientation.LANDSCAPE
                || (this.orientation != Orientation.PORTRAIT && photoSize.getWidth() >= photoSize.getHeight());
        return landscape ? new AspectRatio(longer, shorter) : new AspectRatio(shorter, longer);
    }

    /**
     * The largest power of two to decode a photo of the given bounds by that still covers the
     * target size.
     */
    public final int getSampleSize(AspectRatio bounds) {
        AspectRatio target = getTargetSize(bounds);
        int sampleSize = 1;
        while (bounds.getWidth() / (sampleSize * 2) >= target.getWidth() && bounds.getHeight() / (sampleSize * 2) >= target.getHeight()) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
