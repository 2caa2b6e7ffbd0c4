/*
 * Server side of a Binder interface. The constructor attaches this object under the descriptor, so
 * a local lookup returns it directly. onTransact checks each incoming call and passes it on to
 * handleTransaction, which subclasses override.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
   protected InterfaceStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
      throw null;
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above 16777215 (0xFFFFFF, the last user transaction code) go first to Binder's own
      // handling. A user code must instead carry the matching interface token, or enforceInterface
      // throws.
      if (code > 16777215) {
         if(super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.handleTransaction(code, data, reply, flags);
   }
}
