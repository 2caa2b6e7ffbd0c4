package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.EventFormRenderDataCreator;

/**
 * An error while rendering an event form. It holds the inspection plus the event id.
 */
public final class ServerSyncError$Context$EventFormRenderData extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new EventFormRenderDataCreator();
  private final ServerSyncError$Context$Inspection inspection;
  private final String eventId;

  public ServerSyncError$Context$EventFormRenderData(ServerSyncError$Context$Inspection inspection, String eventId) {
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
    // The inspection's id and sequence come first, then the event id. The creator must keep this
    // order.
    this.inspection.writeToParcel(out, flags);
    out.writeString(this.eventId);
  }
}
