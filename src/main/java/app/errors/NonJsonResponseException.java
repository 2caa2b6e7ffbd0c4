package app.errors;

/**
 * The server's response body was not JSON; the body becomes the message.
 */
public final class NonJsonResponseException extends ApiException {
    public NonJsonResponseException(Throwable error, String body) {
        super(body, error);
    }
}
