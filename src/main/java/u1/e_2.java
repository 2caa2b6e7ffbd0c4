/*
 * a builds a new r1.l_2 for the given Context on each call; the deprecated static fields are
 * created once, when the class initializes.
 */
package u1;

import android.content.Context;

public class e_2 {
   @Deprecated
   public static final y0.k_2 a = r1.l_2.l;
   @Deprecated
   public static final a_2 b = new r1.b_2();
   @Deprecated
   public static final c_2 c = new r1.m_2();
   @Deprecated
   public static final f_2 d = new r1.o_2();

   public static b_2 a(Context context) {
      return new r1.l_2(context);
   }
}
