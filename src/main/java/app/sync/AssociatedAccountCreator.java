/*
 * Rebuilds a ServerSyncError.Context.AssociatedAccount from a Parcel by reading its single account
 * string, which comes back null if null was written, and newArray supplies the typed array
 * Parcelable asks for.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import kotlin.jvm.internal.Intrinsics;

public final class AssociatedAccountCreator implements Parcelable.Creator {
   @Override
   public final ServerSyncError.Context.AssociatedAccount createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      String account = parcel.readString();
      return new ServerSyncError.Context.AssociatedAccount(account);
   }

   @Override
   public final ServerSyncError.Context.AssociatedAccount[] newArray(int size) {
      return new ServerSyncError.Context.AssociatedAccount[size];
   }
}
