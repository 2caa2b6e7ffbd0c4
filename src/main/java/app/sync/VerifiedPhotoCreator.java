/*
 * Rebuilds a VerifiedPhoto error context from a parcel that carries a single long value.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.VerifiedPhoto;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VerifiedPhotoCreator implements Parcelable.Creator {
   public final VerifiedPhoto createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new VerifiedPhoto(parcel.readLong());
   }

   /**
    * Returns an all-null array of the given size for the parcel reading to fill.
    */
   @NotNull
   public final VerifiedPhoto[] newArray(int size) {
      return new VerifiedPhoto[size];
   }
}
