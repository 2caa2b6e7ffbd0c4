/*
 * Rebuilds an InspectionEvent error context from a parcel: first the nested inspection through its
 * own creator, then one string.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.InspectionEvent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InspectionEventCreator implements Parcelable.Creator
{
  public final InspectionEvent createFromParcel(Parcel parcel)
  {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // Reads must follow the order in which the fields were written; readString may yield null.
    return new InspectionEvent((Inspection)Inspection.CREATOR.createFromParcel(parcel), parcel.readString());
  }

  @NotNull
  public final InspectionEvent[] newArray(int size)
  {
    return new InspectionEvent[size];
  }
}
