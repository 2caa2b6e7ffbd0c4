package app.form.exception;

/**
 * A form definition element lacks an attribute its type requires.
 */
public final class MissingAttributeException extends Exception {
    public MissingAttributeException(String type, String attribute) {
        super("Missing attribute '" + attribute + "' of '" + type + "'");
    }
}
