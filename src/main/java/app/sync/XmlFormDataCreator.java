/*
 * Rebuilds an XmlFormData error context from a parcel that holds just the nested inspection, read
 * by delegating to the inspection's own creator.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.XmlFormData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class XmlFormDataCreator implements Parcelable.Creator
{
  public final XmlFormData createFromParcel(Parcel parcel)
  {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    return new XmlFormData((Inspection)Inspection.CREATOR.createFromParcel(parcel));
  }

  /**
   * Null-filled array of the requested length.
   */
  @NotNull
  public final XmlFormData[] newArray(int size)
  {
    return new XmlFormData[size];
  }
}
