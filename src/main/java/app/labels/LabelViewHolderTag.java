/*
 * Tag on label selector item views that caches the label TextView, so getView does not search for
 * it again when a view is reused.
 */
package app.labels;

import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

final class LabelViewHolderTag {
   private final TextView labelText;

   public LabelViewHolderTag(TextView textView) {
      Intrinsics.checkNotNullParameter(textView, "labelText");
      this.labelText = textView;
   }

   public final TextView getLabelText() {
      return this.labelText;
   }
}
