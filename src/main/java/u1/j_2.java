/*
 * Parcelable.Creator for SleepClassifyEvent: reads headers from C until the parcel position
 * reaches the bound M returned, stores each known id's value, gives other headers to L, and calls
 * t with the bound before building the event.
 */
package u1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.SleepClassifyEvent;

public final class j_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      int field1 = 0;
      int field2 = 0;
      int field3 = 0;
      int field4 = 0;
      int field5 = 0;
      int field6 = 0;
      int field7 = 0;
      boolean field8 = false;
      int field9 = 0;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         switch(c1.b_2.u(header)) {
         case 1:
            field1 = c1.b_2.E(parcel, header);
            break;
         case 2:
            field2 = c1.b_2.E(parcel, header);
            break;
         case 3:
            field3 = c1.b_2.E(parcel, header);
            break;
         case 4:
            field4 = c1.b_2.E(parcel, header);
            break;
         case 5:
            field5 = c1.b_2.E(parcel, header);
            break;
         case 6:
            field6 = c1.b_2.E(parcel, header);
            break;
         case 7:
            field7 = c1.b_2.E(parcel, header);
            break;
         case 8:
            // Id 8 is the only entry read with v into a boolean; ids 1 to 7 and 9 use E into ints.
            field8 = c1.b_2.v(parcel, header);
            break;
         case 9:
            field9 = c1.b_2.E(parcel, header);
            break;
         default:
            c1.b_2.L(parcel, header);
         }
      }

      c1.b_2.t(parcel, end);
      // Arguments follow ids 1 to 9 in order; absent ids pass 0 or false, and a repeated id keeps
      // its last value.
      return new SleepClassifyEvent(field1, field2, field3, field4, field5, field6, field7, field8, field9);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SleepClassifyEvent[size];
   }
}
