/*
 * Carries the Exception from a failed login as a LoginState case. A null exception is rejected
 * before it is stored.
 */
package login;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionState extends LoginState {

    private final Exception exception;

    public ExceptionState(Exception exception) {
        super(null);
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public final Exception getException() {
        return this.exception;
    }
}
