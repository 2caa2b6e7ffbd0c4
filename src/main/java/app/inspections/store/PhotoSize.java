package app.inspections.store;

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
}
