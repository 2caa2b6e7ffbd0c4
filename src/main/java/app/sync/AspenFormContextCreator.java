/*
 * Rebuilds a ServerSyncError.Context.AspenForm from a Parcel by reading a nested
 * ServerSyncError.Context.Inspection through that type's own CREATOR and wrapping it, and newArray
 * gives the typed array Parcelable needs. The read has to follow the order in which the object was
 * written.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import kotlin.jvm.internal.Intrinsics;

public final class AspenFormContextCreator implements Parcelable.Creator {
   @Override
   public final ServerSyncError.Context.AspenForm createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      ServerSyncError.Context.Inspection inspection = (ServerSyncError.Context.Inspection) ServerSyncError.Context.Inspection.CREATOR.createFromParcel(parcel);
      return new ServerSyncError.Context.AspenForm(inspection);
   }

   @Override
   public final ServerSyncError.Context.AspenForm[] newArray(int size) {
      return new ServerSyncError.Context.AspenForm[size];
   }
}
