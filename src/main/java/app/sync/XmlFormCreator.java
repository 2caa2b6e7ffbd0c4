/*
 * Rebuilds an XmlForm error context from a parcel whose only content is the nested inspection,
 * read through the inspection's own creator.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.XmlForm;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class XmlFormCreator implements Parcelable.Creator
{
  public final XmlForm createFromParcel(Parcel parcel)
  {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    return new XmlForm((Inspection)Inspection.CREATOR.createFromParcel(parcel));
  }

  /**
   * Same-size array with null slots, as Parcelable.Creator requires.
   */
  @NotNull
  public final XmlForm[] newArray(int size)
  {
    return new XmlForm[size];
  }
}
