package app.errors;

/**
 * A stored or received raw value matches no constant of the named type.
 */
public final class UnrecognizedValueException extends Exception {
    public UnrecognizedValueException(String typeName, Object rawValue) {
        super("Unrecognized " + typeName + " value: " + rawValue);
    }
}
