package app.errors;

import java.io.IOException;

/**
 * The server could not be reached, or the connection failed while talking to it.
 */
public final class ConnectionException extends Exception {
    public ConnectionException(IOException cause) {
        super(cause);
    }
}
