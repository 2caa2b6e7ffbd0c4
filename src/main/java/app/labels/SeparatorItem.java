/*
 * Single shared row that divides the missing labels from the full list.
 */
package app.labels;

public final class SeparatorItem extends ListItem {
   public static final SeparatorItem INSTANCE;

   static {
      INSTANCE = new SeparatorItem();
   }

   private SeparatorItem() {
      super(null);
   }
}
