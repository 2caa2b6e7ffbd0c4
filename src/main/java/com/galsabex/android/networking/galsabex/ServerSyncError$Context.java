package com.galsabex.android.networking.galsabex;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type for error contexts. The private constructor limits which classes can extend it.
 */
public abstract class ServerSyncError$Context implements Parcelable {

  private ServerSyncError$Context() {}

  // Used by the subclasses, which pass null as the marker.
  public ServerSyncError$Context(DefaultConstructorMarker constructorMarker) {
    this();
  }
}
