/*
 * Restores a ServerSyncError.Category.InternalError from a Parcel by reading its single message
 * string, which is null if null was written, and newArray provides the typed array that Parcelable
 * arrays need.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import kotlin.jvm.internal.Intrinsics;

public final class InternalErrorCreator implements Parcelable.Creator {
   @Override
   public final ServerSyncError.Category.InternalError createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      String message = parcel.readString();
      return new ServerSyncError.Category.InternalError(message);
   }

   @Override
   public final ServerSyncError.Category.InternalError[] newArray(int size) {
      return new ServerSyncError.Category.InternalError[size];
   }
}
