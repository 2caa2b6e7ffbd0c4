/*
 * Immutable pairing of columns to order by, their direction strings and a display label. The label
 * alone drives equals, hashCode and toString, so specs with different columns but one label
 * collide in sets and maps.
 */
package app.inspection.list;

import kotlin.jvm.internal.Intrinsics;

public final class OrderingSpec {
   private final String label;
   private final String[] orderByStrings;
   private final String[] orderDirStrings;

   public OrderingSpec(String[] orderByStrings, String[] orderDirStrings, String label) {
      Intrinsics.checkNotNullParameter(orderByStrings, "orderByStrings");
      Intrinsics.checkNotNullParameter(orderDirStrings, "orderDirStrings");
      Intrinsics.checkNotNullParameter(label, "label");
      this.orderByStrings = orderByStrings;
      this.orderDirStrings = orderDirStrings;
      this.label = label;
   }

   /**
    * Returns the stored array itself, so changing an element changes this spec.
    */
   public final String[] getOrderByStrings() {
      return this.orderByStrings;
   }

   public final String[] getOrderDirStrings() {
      return this.orderDirStrings;
   }

   // specs with the same label count as equal
   @Override
   public boolean equals(Object other) {
      if (other instanceof OrderingSpec) {
         return Intrinsics.areEqual(this.label, ((OrderingSpec) other).label);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashing the label alone keeps hashCode consistent with the label-based equals.
      return this.label.hashCode();
   }

   @Override
   public String toString() {
      return this.label;
   }
}
