/*
 * A lazy initializer that finds the row's meta text view by id in the holder's item view; the
 * holder caches the result as its work-code label.
 */
package app.inspection.list;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MetaLabelFinder extends Lambda<TextView> implements Function0<TextView> {
   final InspectionViewHolder holder;

   MetaLabelFinder(InspectionViewHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public final TextView invoke() {
      return (TextView) this.holder.itemView.findViewById(R.id.meta);
   }
}
