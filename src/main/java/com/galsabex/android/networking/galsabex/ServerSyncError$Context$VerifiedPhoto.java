package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.VerifiedPhotoCreator;

/**
 * An error on a verified photo, identified by a long id.
 */
public final class ServerSyncError$Context$VerifiedPhoto extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new VerifiedPhotoCreator();
  private final long id;

  public ServerSyncError$Context$VerifiedPhoto(long id) {
    super(null);
    this.id = id;
  }

  public final long getId() {
    return this.id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Written as a long; the creator must read a long.
    out.writeLong(this.id);
  }
}
