package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.AssociatedAccountCreator;

/**
 * An error tied to an associated account, identified by username.
 */
public final class ServerSyncError$Context$AssociatedAccount extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new AssociatedAccountCreator();
  private final String username;

  public ServerSyncError$Context$AssociatedAccount(String username) {
    super(null);
    this.username = username;
  }

  public final String getUsername() {
    return this.username;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The username may be null; writeString handles null.
    out.writeString(this.username);
  }
}
