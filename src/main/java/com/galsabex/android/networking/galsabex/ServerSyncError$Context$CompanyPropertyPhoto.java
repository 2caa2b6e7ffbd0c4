package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.CompanyPropertyPhotoCreator;

/**
 * An error on a company property photo, whose id is a string.
 */
public final class ServerSyncError$Context$CompanyPropertyPhoto extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new CompanyPropertyPhotoCreator();
  private final String id;

  public ServerSyncError$Context$CompanyPropertyPhoto(String id) {
    super(null);
    this.id = id;
  }

  public final String getId() {
    return this.id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The id may be null; writeString accepts null.
    out.writeString(this.id);
  }
}
