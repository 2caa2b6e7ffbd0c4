package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.NewEventFormRenderDataCreator;

/**
 * An error while rendering a new event form for an inspection.
 */
public final class ServerSyncError$Context$NewEventFormRenderData extends ServerSyncError$Context
 {

  public static final Parcelable.Creator CREATOR = new NewEventFormRenderDataCreator();
  private final ServerSyncError$Context$Inspection inspection;

  public ServerSyncError$Context$NewEventFormRenderData(ServerSyncError$Context$Inspection inspection) {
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
