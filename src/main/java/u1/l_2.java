/*
 * Parcelable.Creator for SleepSegmentRequest: until the parcel position reaches the bound from M,
 * id 1 is read with s using zzaj.CREATOR, id 2 with E, and other headers go to L.
 */
package u1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzaj;

import java.util.ArrayList;

public final class l_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      ArrayList field1 = null;
      int field2 = 0;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         int fieldId = c1.b_2.u(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               c1.b_2.L(parcel, header);
            } else {
               field2 = c1.b_2.E(parcel, header);
            }
         } else {
            field1 = c1.b_2.s(parcel, header, zzaj.CREATOR);
         }
      }

      c1.b_2.t(parcel, end);
      // If id 1 never appears, the list argument is null rather than empty.
      return new SleepSegmentRequest(field1, field2);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SleepSegmentRequest[size];
   }
}
