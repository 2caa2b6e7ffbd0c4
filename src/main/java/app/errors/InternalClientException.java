package app.errors;

/**
 * The request could not be built on the device, so it never reached the server.
 */
public final class InternalClientException extends CausedException {
    public InternalClientException(Throwable exception) {
        super(exception);
    }

    public final Throwable getException() {
        return getInnerError();
    }
}
