/*
 * Base of the label selector rows. It gives separators view type 1 and every other row type 0, and
 * implements Searchable. Matching is a case-insensitive substring test: no-label rows test the
 * text no label, label rows test their name, and separators match every query, so they stay
 * visible while filtering. For example, the query LAB matches the no-label row.
 */
package app.labels;

import app.cells.Searchable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ListItem implements Searchable {
   public static final LabelDefaults Companion = new LabelDefaults(null);

   private ListItem() {
   }

   public ListItem(DefaultConstructorMarker marker) {
      this();
   }

   public final int getViewType() {
      return this instanceof SeparatorItem ? 1 : 0;
   }

   @Override
   public boolean matches(CharSequence charSequence) {
      Intrinsics.checkNotNullParameter(charSequence, "charSequence");
      boolean matched;
      if (this instanceof NoLabelItem) {
         matched = StringsKt.contains("no label", charSequence, true);
      } else if (this instanceof SeparatorItem) {
         matched = true;
      } else {
         if (!(this instanceof LabelItem)) {
            // Any other subclass throws here.
            throw new NoWhenBranchMatchedException();
         }

         matched = StringsKt.contains(((LabelItem)this).getLabel().getLabel(), charSequence, true);
      }

      return matched;
   }
}
