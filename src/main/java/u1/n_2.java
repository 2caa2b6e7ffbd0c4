/*
 * Parcelable.Creator for zzaj: until the parcel position reaches the bound from M, ids 1 to 4 are
 * each read with E into an int and other headers are passed to L, then t is called with the bound.
 */
package u1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.zzaj;

public final class n_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      int field1 = 0;
      int field2 = 0;
      int field3 = 0;
      int field4 = 0;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         int fieldId = c1.b_2.u(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     c1.b_2.L(parcel, header);
                  } else {
                     field4 = c1.b_2.E(parcel, header);
                  }
               } else {
                  field3 = c1.b_2.E(parcel, header);
               }
            } else {
               field2 = c1.b_2.E(parcel, header);
            }
         } else {
            field1 = c1.b_2.E(parcel, header);
         }
      }

      c1.b_2.t(parcel, end);
      // The four ints go to the constructor in id order; a missing id is passed as 0.
      return new zzaj(field1, field2, field3, field4);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzaj[size];
   }
}
