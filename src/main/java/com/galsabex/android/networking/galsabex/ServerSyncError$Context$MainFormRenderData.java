package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.MainFormRenderDataCreator;

/**
 * An error while rendering the inspection's main form.
 */
public final class ServerSyncError$Context$MainFormRenderData extends ServerSyncError$Context
 {

  public static final Parcelable.Creator CREATOR = new MainFormRenderDataCreator();
  private final ServerSyncError$Context$Inspection inspection;

  public ServerSyncError$Context$MainFormRenderData(ServerSyncError$Context$Inspection inspection) {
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
