package app.form.exception;

/**
 * A form definition element has no "type".
 */
public final class MissingTypeException extends Exception {
    public MissingTypeException() {
        super("Missing type");
    }
}
