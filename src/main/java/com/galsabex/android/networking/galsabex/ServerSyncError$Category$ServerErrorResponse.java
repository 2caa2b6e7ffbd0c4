package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.responses.ServerResponse$ErrorCode;

import app.inspection.BaseResponse;

import app.sync.ServerErrorResponseCreator;

/**
 * The server's error code and message, taken from a response.
 */
public final class ServerSyncError$Category$ServerErrorResponse extends ServerSyncError$Category
 {

  public static final Parcelable.Creator CREATOR = new ServerErrorResponseCreator();
  private final ServerResponse$ErrorCode errorCode;
  private final String message;

  public ServerSyncError$Category$ServerErrorResponse(ServerResponse$ErrorCode errorCode, String message) {
    super(null);
    this.errorCode = errorCode;
    this.message = message;
  }

  /**
   * Copies the code and message out of the response, so the response object itself is not kept.
   */
  public ServerSyncError$Category$ServerErrorResponse(BaseResponse response) {
    this(response.getErrorCode(), response.getMessage());
  }

  public final ServerResponse$ErrorCode getErrorCode() {
    return this.errorCode;
  }

  public final String getMessage() {
    return this.message;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The error code writes itself first, then the message follows. The creator must read them in
    // that order.
    this.errorCode.writeToParcel(out, flags);
    out.writeString(this.message);
  }
}
