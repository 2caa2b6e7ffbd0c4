/*
 * Producer for the cancelled-warning TextView in the owner's item view; the cast fails only if
 * that id maps to a non-TextView view.
 */
package app.inspection.list;

import android.widget.TextView;

import com.galsabex.android.R;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class CancelledWarningLabelProvider extends Lambda implements Producer {
   final InspectionViewHolder owner;

   CancelledWarningLabelProvider(InspectionViewHolder owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final TextView create() {
      return (TextView) this.owner.itemView.findViewById(R.id.cancelledWarningLabel);
   }
}
