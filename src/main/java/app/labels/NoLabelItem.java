/*
 * Single shared row that stands for no label; LabelListBuilder uses it for each null label.
 */
package app.labels;

public final class NoLabelItem extends ListItem {
   public static final NoLabelItem INSTANCE;

   static {
      INSTANCE = new NoLabelItem();
   }

   private NoLabelItem() {
      super(null);
   }
}
