package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.ClientErrorCreator;

/**
 * A failure raised on the client, carrying the Throwable that caused it.
 */
public final class ServerSyncError$Category$ClientError extends ServerSyncError$Category {

  public static final Parcelable.Creator CREATOR = new ClientErrorCreator();
  private final Throwable throwable;

  public ServerSyncError$Category$ClientError(Throwable throwable) {
    super(null);
    this.throwable = throwable;
  }

  public final Throwable getThrowable() {
    return this.throwable;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // This relies on the throwable, and everything it refers to, being Serializable. Otherwise
    // writing it to the parcel fails.
    out.writeSerializable(this.throwable);
  }
}
