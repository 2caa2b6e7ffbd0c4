/*
 * Rebuilds a Signature error context from a parcel: the nested inspection first, through its own
 * creator, then one string.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Signature;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SignatureCreator implements Parcelable.Creator
{
  public final Signature createFromParcel(Parcel parcel)
  {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // This read order must match the write order; the string may be null.
    return new Signature((Inspection)Inspection.CREATOR.createFromParcel(parcel), parcel.readString());
  }

  @NotNull
  public final Signature[] newArray(int size)
  {
    return new Signature[size];
  }
}
