package app.inspections;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

/**
 * Adapts a callback to a LiveData Observer. Two wrappers count as equal when they wrap an equal
 * function, so they match on removal.
 */
final
class FunctionObserver implements Observer, FunctionAdapter {
  private final Function1 function;

  @Override
  public final
  Function getFunctionDelegate() {
    return (Function) this.function;
  }

  FunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final
  void onChanged(Object p0) {
    this.function.invoke(p0);
  }

  @Override
  public final
  boolean equals(Object other) {
    boolean result;
    if (other instanceof Observer && other instanceof FunctionAdapter) {
      Function delegate = this.getFunctionDelegate();
      FunctionAdapter otherBase = (FunctionAdapter) other;
      result = Intrinsics.areEqual(delegate, otherBase.getFunctionDelegate());
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final
  int hashCode() {
    return this.getFunctionDelegate().hashCode();
  }
}
