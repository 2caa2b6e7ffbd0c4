/*
 * Parses a list type from its exact enum constant name and exposes the default type.
 */
package app.inspection.list;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListTypeCompanion {
   private ListTypeCompanion() {
   }

   public ListTypeCompanion(DefaultConstructorMarker marker) {
      this();
   }

   // Unknown or missing names fall back to the default list type
   public final ListType fromName(String name) {
      if (name == null) {
         return this.defaultType();
      }

      ListType type;
      try {
         // valueOf throws for an unmatched name such as "search", which sends it to the catch and
         // the default.
         type = ListType.valueOf(name);
      } catch (Exception e) {
         type = this.defaultType();
      }

      return type;
   }

   public final ListType defaultType() {
      return ListType.getDEFAULT_TYPE();
   }
}
