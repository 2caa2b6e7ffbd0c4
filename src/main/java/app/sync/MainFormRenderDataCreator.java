/*
 * Rebuilds a MainFormRenderData error context from a parcel that holds only the nested inspection,
 * read through the inspection's own creator.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.MainFormRenderData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MainFormRenderDataCreator implements Parcelable.Creator
{
  public final MainFormRenderData createFromParcel(Parcel parcel)
  {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    return new MainFormRenderData((Inspection)Inspection.CREATOR.createFromParcel(parcel));
  }

  /**
   * Returns an array of the requested size with every slot null, as Parcelable.Creator expects
   * when arrays are unparcelled.
   */
  @NotNull
  public final MainFormRenderData[] newArray(int size)
  {
    return new MainFormRenderData[size];
  }
}
