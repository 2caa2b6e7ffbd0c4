/*
 * Rebuilds a NewEventFormRenderData error context from a parcel that carries only the nested
 * inspection, read through the inspection's own creator.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.NewEventFormRenderData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NewEventFormRenderDataCreator implements Parcelable.Creator
{
  public final NewEventFormRenderData createFromParcel(Parcel parcel)
  {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    return new NewEventFormRenderData((Inspection)Inspection.CREATOR.createFromParcel(parcel));
  }

  /**
   * Gives an array of nulls of the given length, which the parcel reading then fills.
   */
  @NotNull
  public final NewEventFormRenderData[] newArray(int size)
  {
    return new NewEventFormRenderData[size];
  }
}
