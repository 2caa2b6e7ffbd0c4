/*
 * List row wrapping one label. The constructor rejects null, so a row without a label is a
 * NoLabelItem instead.
 */
package app.labels;

import com.galsabex.android.model.activerecord.ImageLabelW;
import kotlin.jvm.internal.Intrinsics;

public final class LabelItem extends ListItem {
   private final ImageLabelW label;

   public LabelItem(ImageLabelW imageLabelW) {
      super(null);
      Intrinsics.checkNotNullParameter(imageLabelW, "label");
      this.label = imageLabelW;
   }

   public final ImageLabelW getLabel() {
      return this.label;
   }
}
