/*
 * Resolves, once at class initialisation, the public Throwable methods addSuppressed and
 * getSuppressed, and publishes them as static fields that are null when no match is found.
 * addSuppressed is matched by name plus a check on its parameter types; getSuppressed is matched
 * by name alone. Each scan keeps the first match in array order.
 */
package app.lorvedex.compat;

import java.lang.reflect.Method;

import app.collections.Intrinsics;

import j6.ArraysKt;

final class ThrowableMethodCache {
    public static final Method addSuppressedMethod;
    /**
     * Single instance; the private constructor keeps others from being made.
     */
    public static final ThrowableMethodCache INSTANCE = new ThrowableMethodCache();
    public static final Method getSuppressedMethod;

    // Looks up Throwable.addSuppressed(Throwable) and Throwable.getSuppressed() by reflection; null where missing.
    static {
        Method method;
        // getMethods returns the public methods, including inherited ones; both scans share this
        // one array.
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.e(methods, "throwableMethods");
        int length = methods.length;
        int i = 0;
        Method found = null;
        // Stops at the first method that passes both checks; found stays null if none does.
        while (i < length) {
            method = methods[i];
            boolean z = false;
            if (Intrinsics.b(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Intrinsics.e(parameterTypes, "it.parameterTypes");
                if (Intrinsics.b(ArraysKt.m(parameterTypes), Throwable.class)) {
                    z = true;
                }
            }
            if (!z) {
                i++;
            } else {
                found = method;
                break;
            }
        }
        addSuppressedMethod = found;
        // Resets the index so the second scan starts again from the first method.
        i = 0;
        while (true) {
            // method is cleared on each pass, so that when the scan runs out it ends as null
            // rather than as the last method inspected.
            method = null;
            if (i < length) {
                method = methods[i];
                if (Intrinsics.b(method.getName(), "getSuppressed")) {
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        getSuppressedMethod = method;
    }

    private ThrowableMethodCache() {
    }
}
