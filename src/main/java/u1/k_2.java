/*
 * Parcelable.Creator for SleepSegmentEvent that reads headers from C until the parcel position
 * reaches the bound from M, then calls t with that bound and builds the event in id order.
 */
package u1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.SleepSegmentEvent;

public final class k_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      long field1 = 0L;
      long field2 = 0L;
      int field3 = 0;
      int field4 = 0;
      int field5 = 0;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         int fieldId = c1.b_2.u(header);
         // These nested tests work as a switch on ids 1 to 5: ids 1 and 2 fill longs through H,
         // ids 3 to 5 fill ints through E, and any other id goes to L.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     if (fieldId != 5) {
                        c1.b_2.L(parcel, header);
                     } else {
                        field5 = c1.b_2.E(parcel, header);
                     }
                  } else {
                     field4 = c1.b_2.E(parcel, header);
                  }
               } else {
                  field3 = c1.b_2.E(parcel, header);
               }
            } else {
               field2 = c1.b_2.H(parcel, header);
            }
         } else {
            field1 = c1.b_2.H(parcel, header);
         }
      }

      c1.b_2.t(parcel, end);
      return new SleepSegmentEvent(field1, field2, field3, field4, field5);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SleepSegmentEvent[size];
   }
}
