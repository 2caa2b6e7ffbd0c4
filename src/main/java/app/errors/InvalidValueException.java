package app.errors;

/**
 * A value was rejected before it was stored, e.g. coordinates out of range.
 */
public final class InvalidValueException extends Exception {
    public InvalidValueException(String message) {
        super(message);
    }
}
