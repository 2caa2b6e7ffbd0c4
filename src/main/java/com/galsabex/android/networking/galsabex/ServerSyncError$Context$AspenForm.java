package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.AspenFormContextCreator;

/**
 * An error on an Aspen form, identified by its inspection.
 */
public final class ServerSyncError$Context$AspenForm extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new AspenFormContextCreator();
  private final ServerSyncError$Context$Inspection inspection;

  public ServerSyncError$Context$AspenForm(ServerSyncError$Context$Inspection inspection) {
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
    // Only the inspection's fields go into the parcel, not its type, so the creator has to rebuild
    // an Inspection directly.
    this.inspection.writeToParcel(out, flags);
  }
}
