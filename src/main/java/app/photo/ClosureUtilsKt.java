/*
 * Runs a closure and returns null on any Throwable; a null result may also be the closure's own.
 */
package app.photo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClosureUtilsKt {
  public static final Object invokeOrNull(Function0 closure) {
    Intrinsics.checkNotNullParameter(closure, "closure");
    try {
      return closure.invoke();
    }
    catch (Throwable ignored) {
      return null;
    }
  }
}
