package app.errors;

/**
 * A string is not valid hexadecimal.
 */
public final class HexFormatException extends Exception {
    public HexFormatException(String message) {
        super(message);
    }
}
