/*
 * A lazy initializer for the view holder's rush warning label. It looks up the rushWarningLabel
 * view in the item view once, on first access through the holder's lazy delegate.
 */
package app.inspection.list;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RushWarningLabelFinder extends Lambda<TextView> implements Function0<TextView> {
   final InspectionViewHolder holder;

   RushWarningLabelFinder(InspectionViewHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public final TextView invoke() {
      return (TextView) this.holder.itemView.findViewById(R.id.rushWarningLabel);
   }
}
