/*
 * Parcelable.Creator for LocationSettingsStates that loops over headers from C until the parcel
 * position reaches the bound from M, dispatching on the id u extracts from each header.
 */
package u1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationSettingsStates;

public final class h_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      boolean field1 = false;
      boolean field2 = false;
      boolean field3 = false;
      boolean field4 = false;
      boolean field5 = false;
      boolean field6 = false;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         // Ids 1 to 6 each fill one boolean through v; any other id is handed to L instead of
         // being stored.
         switch(c1.b_2.u(header)) {
         case 1:
            field1 = c1.b_2.v(parcel, header);
            break;
         case 2:
            field2 = c1.b_2.v(parcel, header);
            break;
         case 3:
            field3 = c1.b_2.v(parcel, header);
            break;
         case 4:
            field4 = c1.b_2.v(parcel, header);
            break;
         case 5:
            field5 = c1.b_2.v(parcel, header);
            break;
         case 6:
            field6 = c1.b_2.v(parcel, header);
            break;
         default:
            c1.b_2.L(parcel, header);
         }
      }

      c1.b_2.t(parcel, end);
      // The booleans go to the constructor in id order; an id missing from the parcel is passed as
      // false.
      return new LocationSettingsStates(field1, field2, field3, field4, field5, field6);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationSettingsStates[size];
   }
}
