package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.InternalErrorCreator;

/**
 * An internal failure that carries only a text reason.
 */
public final class ServerSyncError$Category$InternalError extends ServerSyncError$Category {

  public static final Parcelable.Creator CREATOR = new InternalErrorCreator();
  private final String reason;

  public ServerSyncError$Category$InternalError(String reason) {
    super(null);
    this.reason = reason;
  }

  public final String getReason() {
    return this.reason;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The reason may be null; Parcel.writeString accepts null.
    out.writeString(this.reason);
  }
}
