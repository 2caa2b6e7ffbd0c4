package app.form.exception;

/**
 * An external dependency action names no dependency type.
 */
public final class MissingDependencyTypeException extends Exception {
    public MissingDependencyTypeException(String type, String attribute) {
        super("Missing attribute '" + attribute + "' of '" + type + "'");
    }
}
