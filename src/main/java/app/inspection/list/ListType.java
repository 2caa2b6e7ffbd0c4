/*
 * The kinds of inspection list that can be shown; EXPLICIT_IDS is the fallback type.
 */
package app.inspection.list;

public enum ListType {
   STATUS_SET,
   EXPLICIT_IDS,
   SEARCH,
   NEEDS_ECD;

   public static final ListTypeCompanion Companion = new ListTypeCompanion(null);
   private static final ListType DEFAULT_TYPE = ListType.EXPLICIT_IDS;

   public static final ListType getDEFAULT_TYPE() {
      return DEFAULT_TYPE;
   }
}
