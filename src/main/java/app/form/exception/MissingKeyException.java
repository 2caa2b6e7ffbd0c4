package app.form.exception;

/**
 * A form definition element has no "key".
 */
public final class MissingKeyException extends Exception {
    public MissingKeyException() {
        super("Missing key");
    }
}
