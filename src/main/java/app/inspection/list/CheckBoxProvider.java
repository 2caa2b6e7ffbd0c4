/*
 * Producer returning the row's CheckBox found by id in the owner's item view, or null if the
 * layout lacks it.
 */
package app.inspection.list;

import android.widget.CheckBox;

import com.galsabex.android.R;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class CheckBoxProvider extends Lambda implements Producer {
   final InspectionViewHolder owner;

   CheckBoxProvider(InspectionViewHolder owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final CheckBox create() {
      return (CheckBox) this.owner.itemView.findViewById(R.id.checkbox);
   }
}
