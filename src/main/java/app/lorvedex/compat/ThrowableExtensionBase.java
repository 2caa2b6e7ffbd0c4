/*
 * Attaches a suppressed exception to a cause through the reflectively found addSuppressed method,
 * doing nothing when that method was not found. Any failure, including the checked exceptions of
 * the reflective call, propagates unchanged through rethrow. createStrategy supplies a
 * ReflectionSuppressionStrategy.
 */
package app.lorvedex.compat;

import java.lang.reflect.Method;

import app.collections.Intrinsics;

import app.strategies.ReflectionSuppressionStrategy;
import app.strategies.SuppressionStrategy;

public class ThrowableExtensionBase {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.f(cause, "cause");
            Intrinsics.f(exception, "exception");
            Method method = ThrowableMethodCache.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            // Writing throw here satisfies the compiler; rethrow itself throws and never returns.
            throw rethrow(thrown);
        }
    }

    public SuppressionStrategy createStrategy() {
        return new ReflectionSuppressionStrategy();
    }

    // Rethrows checked exceptions from Method.invoke without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes as-is without
        // being wrapped.
        throw (T) thrown;
    }
}
