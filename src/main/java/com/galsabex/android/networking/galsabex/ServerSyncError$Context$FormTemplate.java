package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.FormTemplateCreator;

/**
 * An error on a form template, identified by its hash string.
 */
public final class ServerSyncError$Context$FormTemplate extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new FormTemplateCreator();
  private final String hashString;

  public ServerSyncError$Context$FormTemplate(String hashString) {
    super(null);
    this.hashString = hashString;
  }

  public final String getHashString() {
    return this.hashString;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The hash may be null; writeString accepts null.
    out.writeString(this.hashString);
  }
}
