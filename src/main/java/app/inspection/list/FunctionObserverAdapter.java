/*
 * Adapts a ResultCallback into an androidx Observer that forwards every onChanged value to the
 * callback. Equality and hash code come from the wrapped callback, so two adapters around the same
 * callback are equal and hash alike.
 */
package app.inspection.list;

import androidx.lifecycle.Observer;

import app.callbacks.ResultCallback;
import core.Function;
import runtime.FunctionAdapter;
import app.collections.Intrinsics;

final class FunctionObserverAdapter implements Observer, FunctionAdapter {
   private final ResultCallback function;

   FunctionObserverAdapter(ResultCallback function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final boolean equals(Object other) {
      // The other object must be both an Observer and a FunctionAdapter; then only the delegates
      // are compared.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
      } else {
         return false;
      }
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
