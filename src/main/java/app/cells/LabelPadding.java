/*
 * Immutable padding with one pixel value per side, stored as given with no range check, so zero or
 * negative values pass through unchanged.
 */
package app.cells;

/**
 * Label padding in pixels; the one-value constructor pads every side alike.
 */
public final class LabelPadding {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public LabelPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Delegates to the four-value constructor, so new LabelPadding(8) gives left, top, right and
     * bottom all equal to 8.
     */
    public LabelPadding(int all) {
        this(all, all, all, all);
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }
}
