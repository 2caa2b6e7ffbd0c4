/*
 * Receives incoming binder transactions and routes them to the getInfoWindow or getInfoContents
 * implementation of a subclass, writing each result back into the reply parcel.
 */
package app.maps.infowindow;

import android.os.Parcel;

import app.ipc.ParcelUtils;
import app.ipc.BinderWrapperFactory;
import app.ipc.ObjectWrapperBinder;
import app.ipc.ParcelableStub;
import app.lifecycle.ObjectWrapper;

public abstract class InfoWindowAdapterStub extends ParcelableStub implements InfoWindowAdapter {
  public InfoWindowAdapterStub() {
    super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
  }

  // Transaction code 1 asks for the info window, code 2 for its contents.
  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    if (code != 1) {
      if (code != 2) {
        // Unknown codes return false so the transaction is reported as not handled.
        return false;
      }
      ObjectWrapperBinder bdr_data = BinderWrapperFactory.fromBinder(data.readStrongBinder());
      ParcelUtils.checkFullyRead(data);
      ObjectWrapper raw_result = getInfoContents(bdr_data);
      // The no-exception status must come before the result, since the caller reads the status
      // header before the payload.
      reply.writeNoException();
      ParcelUtils.writeInterface(reply, raw_result);
    } else {
      ObjectWrapperBinder bdr_data = BinderWrapperFactory.fromBinder(data.readStrongBinder());
      ParcelUtils.checkFullyRead(data);
      ObjectWrapper raw_result = getInfoWindow(bdr_data);
      reply.writeNoException();
      ParcelUtils.writeInterface(reply, raw_result);
    }
    return true;
  }
}
