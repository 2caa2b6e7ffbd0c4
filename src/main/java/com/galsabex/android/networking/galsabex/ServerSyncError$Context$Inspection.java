package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.InspectionCreator;

/**
 * Identifies an inspection by id, with an optional sequence. Other contexts embed it.
 */
public final class ServerSyncError$Context$Inspection extends ServerSyncError$Context {

  public static final Parcelable.Creator CREATOR = new InspectionCreator();
  private final long id;
  private final Integer sequence;

  public ServerSyncError$Context$Inspection(long id, Integer sequence) {
    super(null);
    this.id = id;
    this.sequence = sequence;
  }

  public final Integer getSequence() {
    return this.sequence;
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
    out.writeLong(this.id);
    // A missing sequence is written as 0; a present one as 1 followed by its value.
    Integer nonNullSequence;
    {
      nonNullSequence = this.sequence;
      if (nonNullSequence == null) {
        nonNullSequence = 0;
      } else {
        // The 1 flag is written only when a sequence exists. For example, sequence 5 is written as
        // 1 then 5, and a missing sequence as 0 alone.
        out.writeInt(1);
      }
    }
    // For null this writes the 0 flag. For a present sequence it writes the value after the flag.
    out.writeInt(nonNullSequence);
  }
}
