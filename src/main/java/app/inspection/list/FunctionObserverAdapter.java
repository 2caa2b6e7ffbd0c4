package app.inspection.list;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to a LiveData Observer.
 */
final class FunctionObserverAdapter implements Observer, FunctionAdapter {
   private final Function1 function;

   FunctionObserverAdapter(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final boolean equals(Object other) {
      // Two adapters are equal when they wrap the same callback. This lets observer removal match
      // a freshly built adapter.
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

   /**
    * The hash matches equals by hashing the wrapped callback.
    */
   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
