/*
 * Binder that carries the upload service instance, so a client that receives this binder can call
 * getService and use the service object directly.
 */
package app.sync;

import android.os.Binder;

import com.galsabex.android.networking.galsabex.GalsaBexUploadService;

import org.jetbrains.annotations.NotNull;

import sync.SyncBinder;

public final class UploadBinder extends Binder implements SyncBinder {
   @NotNull
   final GalsaBexUploadService service;
   @NotNull
   public GalsaBexUploadService getService()
   {
      return this.service;
   }

   public UploadBinder(@NotNull GalsaBexUploadService service)
   {
      super();
      this.service = service;
   }
}
