package app.labels;

import android.widget.TextView;

/**
 * Holds the text view of a label row so reused views skip findViewById.
 */
final class LabelViewHolderTag {
   private final TextView labelText;

   public LabelViewHolderTag(TextView textView) {
      u6.n_2.f(textView, "labelText");
      this.labelText = textView;
   }

   public final TextView getLabelText() {
      return this.labelText;
   }
}
