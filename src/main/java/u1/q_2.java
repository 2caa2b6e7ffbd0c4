/*
 * Parcelable.Creator for ActivityTransitionRequest: until the parcel position reaches the bound
 * from M, id 1 is read with s using ActivityTransition.CREATOR, ids 2 and 4 with o as Strings, id
 * 3 with s using ClientIdentity.CREATOR, and other headers go to L.
 */
package u1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class q_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      ArrayList transitions = null;
      String field2 = null;
      ArrayList clients = null;
      String field4 = null;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         int fieldId = c1.b_2.u(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     c1.b_2.L(parcel, header);
                  } else {
                     field4 = c1.b_2.o(parcel, header);
                  }
               } else {
                  clients = c1.b_2.s(parcel, header, ClientIdentity.CREATOR);
               }
            } else {
               field2 = c1.b_2.o(parcel, header);
            }
         } else {
            transitions = c1.b_2.s(parcel, header, ActivityTransition.CREATOR);
         }
      }

      c1.b_2.t(parcel, end);
      // Arguments follow ids 1 to 4; any id absent from the parcel is passed as null, and a
      // repeated id keeps its last value.
      return new ActivityTransitionRequest(transitions, field2, clients, field4);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ActivityTransitionRequest[size];
   }
}
