/*
 * Parcelable.Creator for ActivityTransitionEvent: until the parcel position reaches the bound from
 * M, ids 1 and 2 are read with E as ints, id 3 with H as a long, and other headers go to L.
 */
package u1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityTransitionEvent;

public final class p_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      int field1 = 0;
      long field3 = 0L;
      int field2 = 0;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         int fieldId = c1.b_2.u(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  c1.b_2.L(parcel, header);
               } else {
                  field3 = c1.b_2.H(parcel, header);
               }
            } else {
               field2 = c1.b_2.E(parcel, header);
            }
         } else {
            field1 = c1.b_2.E(parcel, header);
         }
      }

      c1.b_2.t(parcel, end);
      // Arguments follow id order even though field3 is declared before field2; absent ids pass 0.
      return new ActivityTransitionEvent(field1, field2, field3);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ActivityTransitionEvent[size];
   }
}
