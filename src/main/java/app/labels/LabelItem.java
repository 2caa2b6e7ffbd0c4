package app.labels;

import com.galsabex.android.model.activerecord.ImageLabelW;

/**
 * List entry wrapping one non-null label.
 */
public final class LabelItem extends ListItem {
   private final ImageLabelW label;

   public LabelItem(ImageLabelW imageLabelW) {
      super(null);
      u6.n_2.f(imageLabelW, "label");
      this.label = imageLabelW;
   }

   public final ImageLabelW getLabel() {
      return this.label;
   }
}
