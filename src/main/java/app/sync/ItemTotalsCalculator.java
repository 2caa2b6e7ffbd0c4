/*
 * Totals photo counts and attachment counts over a list of Inspection2 items. The static
 * totalPhotoCount and totalAttachmentCount take the instance explicitly and forward to private
 * loops that add up each element's getPhotoCount or getAttachmentCount, and an empty list gives 0.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemTotalsCalculator {
   public static final int totalPhotoCount(ItemTotalsCalculator $this, List list) {
      return $this.sumPhotoCounts(list);
   }

   public static final int totalAttachmentCount(ItemTotalsCalculator $this, List list) {
      return $this.sumAttachmentCounts(list);
   }

   private ItemTotalsCalculator() {
   }

   public ItemTotalsCalculator(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   private final int sumPhotoCounts(List list) {
      int sum = 0;
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         // Every element has to be an Inspection2; any other type fails with ClassCastException,
         // and a null element fails with NullPointerException.
         Inspection2 inspection = (Inspection2)iterator.next();
         sum += inspection.getPhotoCount();
      }

      return sum;
   }

   private final int sumAttachmentCounts(List list) {
      int sum = 0;
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Inspection2 inspection = (Inspection2)iterator.next();
         sum += inspection.getAttachmentCount();
      }

      return sum;
   }
}
