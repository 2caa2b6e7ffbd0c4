package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.SignatureCreator;

/**
 * An error on a signature input, given by the inspection and the input name.
 */
public final class ServerSyncError$Context$Signature extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new SignatureCreator();
  private final ServerSyncError$Context$Inspection inspection;
  private final String inputName;

  public ServerSyncError$Context$Signature(ServerSyncError$Context$Inspection inspection, String inputName) {
    super(null);
    this.inspection = inspection;
    this.inputName = inputName;
  }

  public final String getInputName() {
    return this.inputName;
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
    // The inspection is written first, then the input name.
    this.inspection.writeToParcel(out, flags);
    out.writeString(this.inputName);
  }
}
