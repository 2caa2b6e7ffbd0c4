/*
 * Producer for the missing-form warning TextView in the owner's item view; it yields null when the
 * layout lacks that id.
 */
package app.inspection.list;

import android.widget.TextView;

import com.galsabex.android.R;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class MissingFormWarningLabelProvider extends Lambda implements Producer {
   final InspectionViewHolder owner;

   MissingFormWarningLabelProvider(InspectionViewHolder owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final TextView create() {
      return (TextView) this.owner.itemView.findViewById(R.id.missingFormWarningLabel);
   }
}
