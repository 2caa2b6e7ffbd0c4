/*
 * Holds named int constants. Most have constant initializers, so they are constant expressions
 * usable as switch case labels; alpha, lStar and nestedScrollViewStyle get their values in the
 * static block instead, so they are not constant expressions, cannot be case labels, and reading
 * them first initializes the class.
 */
package u;

public final class a_2 {
   public static final int alpha;
   public static final int font = 2130969053;
   public static final int fontProviderAuthority = 2130969055;
   public static final int fontProviderCerts = 2130969056;
   public static final int fontProviderFetchStrategy = 2130969057;
   public static final int fontProviderFetchTimeout = 2130969058;
   public static final int fontProviderPackage = 2130969059;
   public static final int fontProviderQuery = 2130969060;
   public static final int fontProviderSystemFontFamily = 2130969061;
   public static final int fontStyle = 2130969062;
   public static final int fontVariationSettings = 2130969063;
   public static final int fontWeight = 2130969064;
   public static final int lStar;
   public static final int nestedScrollViewStyle;
   public static final int queryPatterns = 2130969445;
   public static final int shortcutMatchRequired = 2130969490;
   public static final int ttcIndex = 2130969731;

   static {
      alpha = 2130968627;
      lStar = 2130969161;
      nestedScrollViewStyle = 2130969371;
   }
}
