package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.AttachmentParcelCreator;

/**
 * An error on one attachment, identified by a numeric id.
 */
public final class ServerSyncError$Context$Attachment extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new AttachmentParcelCreator();
  private final long attachmentId;

  public ServerSyncError$Context$Attachment(long attachmentId) {
    super(null);
    this.attachmentId = attachmentId;
  }

  public final long getAttachmentId() {
    return this.attachmentId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Written as a long; the creator must read a long back.
    out.writeLong(this.attachmentId);
  }
}
