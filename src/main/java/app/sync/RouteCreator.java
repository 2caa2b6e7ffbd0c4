/*
 * Rebuilds a Route error context from a parcel holding a single string, which readString may
 * return as null.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Route;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RouteCreator implements Parcelable.Creator
{
  public final Route createFromParcel(Parcel parcel)
  {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    return new Route(parcel.readString());
  }

  @NotNull
  public final Route[] newArray(int size)
  {
    return new Route[size];
  }
}
