/*
 * Restores a ServerSyncError.Category.ClientError from a Parcel by reading a Serializable and
 * casting it to Throwable; a value of another type fails with ClassCastException, and a written
 * null comes back as null.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import kotlin.jvm.internal.Intrinsics;

public final class ClientErrorCreator implements Parcelable.Creator {
   @Override
   public final ServerSyncError.Category.ClientError createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new ServerSyncError.Category.ClientError((Throwable)parcel.readSerializable());
   }

   @Override
   public final ServerSyncError.Category.ClientError[] newArray(int size) {
      return new ServerSyncError.Category.ClientError[size];
   }
}
