/*
 * Declares three methods returning c2.h_2; only d takes a LocationRequest and a Looper.
 */
package u1;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

public interface b_2 {
   c2.h_2 a(d_2 listener);

   c2.h_2 c();

   c2.h_2 d(LocationRequest request, d_2 listener, Looper looper);
}
