/*
 * Declares remote calls for creating a map view from GoogleMapOptions and for handles, padding,
 * resizing and version queries. Each call throws RemoteException if the binder transaction fails.
 */
package app.maps.infowindow;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import app.lifecycle.ObjectWrapper;

import app.ipc.ViewDelegate;

public interface MapCreator extends IInterface {
  /**
   * The options argument may be null.
   */
  MapViewHandle newMapView(ObjectWrapper objectWrapper, @Nullable GoogleMapOptions googleMapOptions) throws RemoteException;

  ViewHandle getUiSettings() throws RemoteException;

  ViewDelegate getProjection() throws RemoteException;

  void setPaddingOverride(ObjectWrapper objectWrapper, int padding) throws RemoteException;

  void onCreate(ObjectWrapper objectWrapper) throws RemoteException;

  int getVersion() throws RemoteException;

  void onResize(ObjectWrapper objectWrapper, int padding) throws RemoteException;
}
