package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.XmlFormCreator;

/**
 * An error on an inspection's XML form.
 */
public final class ServerSyncError$Context$XmlForm extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new XmlFormCreator();
  private final ServerSyncError$Context$Inspection inspection;

  public ServerSyncError$Context$XmlForm(ServerSyncError$Context$Inspection inspection) {
    super(null);
    this.inspection = inspection;
  }

  public final ServerSyncError$Context$Inspection getInspection() {
    return this.inspection;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Only the nested inspection's fields are written.
    this.inspection.writeToParcel(out, flags);
  }
}
