/*
 * Binder interface with two calls that each take a wrapped binder and return an ObjectWrapper.
 */
package app.maps.infowindow;

import android.os.IInterface;

import app.lifecycle.ObjectWrapper;

import app.ipc.ObjectWrapperBinder;

public interface InfoWindowAdapter extends IInterface {
  ObjectWrapper getInfoWindow(ObjectWrapperBinder bdr_data);

  ObjectWrapper getInfoContents(ObjectWrapperBinder bdr_data);
}
