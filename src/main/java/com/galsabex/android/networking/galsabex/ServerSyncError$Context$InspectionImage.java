package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.InspectionImageCreator;

/**
 * An error on an inspection image, given by the inspection and the image label text.
 */
public final class ServerSyncError$Context$InspectionImage extends ServerSyncError$Context
{

  public static final Parcelable.Creator CREATOR = new InspectionImageCreator();
  private final ServerSyncError$Context$Inspection inspection;
  private final String labelText;

  public ServerSyncError$Context$InspectionImage(ServerSyncError$Context$Inspection inspection, String labelText) {
    super(null);
    this.inspection = inspection;
    this.labelText = labelText;
  }

  public final ServerSyncError$Context$Inspection getInspection() {
    return this.inspection;
  }

  public final String getLabelText() {
    return this.labelText;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The inspection is written before the label. The creator must follow this order.
    this.inspection.writeToParcel(out, flags);
    out.writeString(this.labelText);
  }
}
