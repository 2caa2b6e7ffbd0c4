package com.galsabex.android.networking.galsabex;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.responses.ServerResponse$ErrorCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import sync.SyncStep;

import app.sync.ServerSyncErrorCreator;

/**
 * Describes a failed sync: what kind of failure, the step it happened in, and an optional context
 * naming the item involved.
 */
public final class ServerSyncError implements Parcelable {

  public static final Parcelable.Creator CREATOR = new ServerSyncErrorCreator();
  private final ServerSyncError$Category category;
  private final SyncStep step;
  private final ServerSyncError$Context context;

  public ServerSyncError(ServerSyncError$Category category, SyncStep step, ServerSyncError$Context context) {
    this.category = category;
    this.step = step;
    this.context = context;
  }

  // Default-argument form: bit 4 of the mask leaves the context out.
  public ServerSyncError(ServerSyncError$Category category, SyncStep step, ServerSyncError$Context context,
      int mask, DefaultConstructorMarker constructorMarker) {
    // When bit 4 is set, the passed context is ignored and null is stored instead.
    this(category, step, (mask & 4) != 0 ? null : context);
  }

  public final ServerSyncError$Category getCategory() {
    return this.category;
  }

  public final ServerSyncError$Context getContext() {
    return this.context;
  }

  public final SyncStep getStep() {
    return this.step;
  }

  /**
   * True only for a server INVALID_LOGIN response during AUTHENTICATION that has no context. An
   * error tied to an item never counts as a bad login.
   */
  public final boolean isInvalidLogin() {
    if (this.step == SyncStep.AUTHENTICATION && this.context == null) {
      ServerSyncError$Category category = this.category;
      if (category instanceof ServerSyncError$Category$ServerErrorResponse) {
        ServerSyncError$Category$ServerErrorResponse serverResponse =
            (ServerSyncError$Category$ServerErrorResponse) category;
        if (serverResponse.getErrorCode() == ServerResponse$ErrorCode.INVALID_LOGIN) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The field order here is category, step name, context. The creator must read them back in the
    // same order.
    out.writeParcelable(this.category, flags);
    // The step is written by enum name, so renaming a SyncStep constant breaks errors that are
    // already parcelled.
    out.writeString(this.step.name());
    out.writeParcelable(this.context, flags);
  }
}
