/*
 * RecyclerView holder whose item view the shared LayoutResourceInflater inflates from a layout id
 * into the given parent. It also offers a getter for that view's Context.
 */
package app.labels;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public class BaseViewHolder extends RecyclerView.ViewHolder {
   public static final LayoutResourceInflater Companion = LayoutResourceInflater.INSTANCE;

   public BaseViewHolder(ViewGroup parent, int layoutId) {
      // super has to run first, so a null parent reaches inflate before the null check below runs.
      super(Companion.inflate(parent, layoutId));
      Intrinsics.checkNotNullParameter(parent, "parent");
   }

   public final Context getContext() {
      Context context = this.itemView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
      return context;
   }
}
