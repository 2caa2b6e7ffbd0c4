/*
 * Parcelable.Creator for LocationSettingsResult. It reads headers with C until the parcel position
 * reaches the bound M returned, takes id 1 as a Status and id 2 as LocationSettingsStates through
 * their CREATORs, passes any other header to L, and then calls t with that bound. An absent id
 * leaves its argument null, and a repeated id keeps the last value.
 */
package u1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class g_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      Status status = null;
      LocationSettingsStates states = null;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         int fieldId = c1.b_2.u(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               c1.b_2.L(parcel, header);
            } else {
               states = (LocationSettingsStates)c1.b_2.n(parcel, header, LocationSettingsStates.CREATOR);
            }
         } else {
            status = (Status)c1.b_2.n(parcel, header, Status.CREATOR);
         }
      }

      c1.b_2.t(parcel, end);
      return new LocationSettingsResult(status, states);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationSettingsResult[size];
   }
}
