/*
 * Adapts a Function1 to the k0_2 interface, and b passes each value straight to the wrapped
 * function. equals and hashCode go by the wrapped function, so two wrappers around the same
 * function are equal and hash alike.
 */
package app.routes;

import androidx.lifecycle.k0_2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ObserverWrapper implements k0_2, FunctionAdapter {
  private final Function1 function;

  ObserverWrapper(Function1 callback) {
    this.function = callback;
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final void b(Object value) {
    this.function.invoke(value);
  }

  @Override
  public final boolean equals(Object other) {
    // The other object must implement both k0_2 and FunctionAdapter; any other type, including a
    // bare Function1, is unequal.
    return ((other instanceof k0_2) && (other instanceof FunctionAdapter)) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
