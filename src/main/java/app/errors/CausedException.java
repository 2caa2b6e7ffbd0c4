package app.errors;

/**
 * A failure that wraps the error it was caused by; the inner error is kept apart from the cause
 * chain so callers can show its own message.
 */
public abstract class CausedException extends Exception {
    private final Throwable innerError;

    protected CausedException(Throwable innerError) {
        super(innerError);
        this.innerError = innerError;
    }

    protected CausedException(String message, Throwable innerError) {
        super(message, innerError);
        this.innerError = innerError;
    }

    public final Throwable getInnerError() {
        return this.innerError;
    }
}
