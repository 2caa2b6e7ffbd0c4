package app.form.exception;

/**
 * A form definition element has a type the parser does not know.
 */
public final class UnknownTypeException extends Exception {
    public UnknownTypeException(String type) {
        super("Unknown type '" + type + "'");
    }
}
