/*
 * Immutable width and height pair used as a value: equals and hashCode compare both sides exactly,
 * so 4:3 and 8:6 differ until reduced. Callers reduce or transpose it to get new instances and
 * test it against a PhotoSize or an Orientation.
 */
package app.photo;

import app.inspections.store.Orientation;
import app.inspections.store.PhotoSize;

public final class AspectRatio {
    private final int height;
    private final int width;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Trial division from 2 upward, dividing both sides while the divisor fits, e.g. 1920x1080
     * becomes 240x135 by 2, then 80x45 by 3, then 16x9 by 5. A side of zero or less skips the loop
     * and the ratio comes back unchanged.
     */
    public final AspectRatio reduce() {
        int reducedWidth = this.width;
        int reducedHeight = this.height;
        int divisor = 2;
        while (divisor <= reducedWidth && divisor <= reducedHeight) {
            if (reducedWidth % divisor == 0 && reducedHeight % divisor == 0) {
                reducedWidth /= divisor;
                reducedHeight /= divisor;
            } else {
                divisor++;
            }
        }
        return new AspectRatio(reducedWidth, reducedHeight);
    }

    public final AspectRatio transpose() {
        return new AspectRatio(this.height, this.width);
    }

    public final float ratio() {
        return (float) this.width / this.height;
    }

    @Override
    public int hashCode() {
        // Equal ratios get equal hashes, e.g. 16:9 gives 160009.
        return (this.width * 10000) + this.height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AspectRatio)) {
            return false;
        }
        AspectRatio aspectRatio = (AspectRatio) other;
        return aspectRatio.width == this.width && aspectRatio.height == this.height;
    }

    public final boolean fitsSize(PhotoSize other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        boolean z = true;
        // Gives false only when both the longer and the shorter side exceed the size's longer and
        // shorter side, so neither value's orientation matters.
        if (Math.max(this.width, this.height) > Math.max(other.getWidth(), other.getHeight()) && Math.min(this.width, this.height) > Math.min(other.getWidth(), other.getHeight())) {
            z = false;
        }
        return z;
    }

    public final boolean matchesOrientation(Orientation orientation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orientation, "orientation");
        switch (orientation) {
            case PORTRAIT:
                // A square ratio matches both portrait and landscape.
                return this.width <= this.height;
            case LANDSCAPE:
                return this.width >= this.height;
            case ANY:
                return true;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
