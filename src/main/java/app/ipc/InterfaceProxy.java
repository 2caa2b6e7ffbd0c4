/*
 * Client side of a Binder interface that wraps an IBinder and the interface descriptor, with
 * helpers that subclasses use to build calls. A caller gets a Parcel from newRequestParcel,
 * already headed by the descriptor token, and writes its arguments into it. It then hands the
 * Parcel to transactAndRead for a two-way call or to transactOneWay. Both helpers recycle the
 * request Parcel in a finally block, so the caller must not touch it after the call.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected InterfaceProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel newRequestParcel() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   protected final void transactAndRead(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         // readException rethrows any exception the remote side wrote into the reply, and it must
         // run before the reply is recycled.
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }

   }

   protected final void transactOneWay(int code, Parcel data) {
      try {
         try {
            // Flag 1 asks for a one-way call, so no reply Parcel is passed.
            this.binder.transact(1, data, null, 1);
         } finally {
            data.recycle();
         }
      } catch (RemoteException e) {
         // The RemoteException is rethrown unchanged, even though this method declares no checked
         // exception.
         throw sneakyThrow(e);
      }

   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
