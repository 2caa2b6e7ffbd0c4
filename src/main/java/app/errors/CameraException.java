package app.errors;

/**
 * The camera could not be opened or used; the title names the failure for display.
 */
public final class CameraException extends RuntimeException {
    private final String title;

    public CameraException(String title, String message) {
        super(message);
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
