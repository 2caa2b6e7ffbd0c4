package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.InspectionEventCreator;

/**
 * An error on one inspection event, given by the inspection and the event id.
 */
public final class ServerSyncError$Context$InspectionEvent extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new InspectionEventCreator();
  private final ServerSyncError$Context$Inspection inspection;
  private final String eventId;

  public ServerSyncError$Context$InspectionEvent(ServerSyncError$Context$Inspection inspection, String eventId) {
    super(null);
    this.inspection = inspection;
    this.eventId = eventId;
  }

  public final String getEventId() {
    return this.eventId;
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
    // The inspection is written first, then the event id. The creator reads them in that order.
    this.inspection.writeToParcel(out, flags);
    out.writeString(this.eventId);
  }
}
