/*
 * Adapts a ResultCallback to a lifecycle Observer: onChanged hands each emitted value straight to
 * the callback. Equality and hashing go through the wrapped callback, so two wrappers around the
 * same callback count as the same observer wherever observers are compared or hashed.
 */
package app.inspections;

import androidx.lifecycle.Observer;

import app.callbacks.ResultCallback;
import app.collections.FunctionBase;
import app.collections.Intrinsics;
import app.core.Function;

final
class FunctionObserver implements Observer, FunctionBase {
  private final ResultCallback function;

  @Override
  public final
  Function getFunctionDelegate() {
    return (Function) this.function;
  }

  FunctionObserver(ResultCallback function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final
  void onChanged(Object p0) {
    // The value is passed on unchanged, null included.
    this.function.invoke(p0);
  }

  @Override
  public final
  boolean equals(Object other) {
    boolean result;
    // Only an object that is both an Observer and a FunctionBase can be equal; anything else, null
    // included, gives false.
    if (other instanceof Observer && other instanceof FunctionBase) {
      Function delegate = this.getFunctionDelegate();
      FunctionBase otherBase = (FunctionBase) other;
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
