package com.galsabex.android.networking.galsabex;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type for error categories. The private constructor means only classes that reach the marker
 * constructor can extend it.
 */
public abstract class ServerSyncError$Category implements Parcelable {

  private ServerSyncError$Category() {}

  // Used by the subclasses, which pass null as the marker.
  public ServerSyncError$Category(DefaultConstructorMarker constructorMarker) {
    this();
  }
}
