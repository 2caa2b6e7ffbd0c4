/*
 * Parcelable.Creator for ActivityRecognitionResult: until the parcel position reaches the bound
 * from M, id 1 is read with s using DetectedActivity.CREATOR, ids 2 and 3 with H as longs, id 4
 * with E as an int, id 5 with f as a Bundle, and other headers go to L.
 */
package u1;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class o_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.b_2.M(parcel);
      ArrayList activities = null;
      Bundle extras = null;
      long field2 = 0L;
      long field3 = 0L;
      int field4 = 0;

      while(parcel.dataPosition() < end) {
         int header = c1.b_2.C(parcel);
         int fieldId = c1.b_2.u(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     if (fieldId != 5) {
                        c1.b_2.L(parcel, header);
                     } else {
                        extras = c1.b_2.f(parcel, header);
                     }
                  } else {
                     field4 = c1.b_2.E(parcel, header);
                  }
               } else {
                  field3 = c1.b_2.H(parcel, header);
               }
            } else {
               field2 = c1.b_2.H(parcel, header);
            }
         } else {
            activities = c1.b_2.s(parcel, header, DetectedActivity.CREATOR);
         }
      }

      c1.b_2.t(parcel, end);
      // Arguments follow ids 1 to 5, so the Bundle from id 5 comes last; an absent list or Bundle
      // is passed as null and an absent number as 0.
      return new ActivityRecognitionResult(activities, field2, field3, field4, extras);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ActivityRecognitionResult[size];
   }
}
