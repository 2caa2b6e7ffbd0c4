package app.errors;

/**
 * A downloaded file could not be written to or moved into its place on the device.
 */
public final class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(Throwable cause) {
        super(cause);
    }
}
