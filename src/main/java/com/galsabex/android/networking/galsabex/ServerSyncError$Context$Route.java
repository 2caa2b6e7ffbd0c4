package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.RouteCreator;

/**
 * An error on a route, identified by its global id.
 */
public final class ServerSyncError$Context$Route extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new RouteCreator();
  private final String globalId;

  public ServerSyncError$Context$Route(String globalId) {
    super(null);
    this.globalId = globalId;
  }

  public final String getGlobalId() {
    return this.globalId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The id may be null; writeString accepts null.
    out.writeString(this.globalId);
  }
}
