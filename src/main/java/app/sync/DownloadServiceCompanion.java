/*
 * Companion of DownloadServiceLauncher; it passes LazyProducer the factory that constructs new
 * DownloadServiceLauncher instances.
 */
package app.sync;

import camera.LazyProducer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadServiceCompanion extends LazyProducer {
   private DownloadServiceCompanion() {
      super(DownloadServiceFactory.INSTANCE);
   }

   public DownloadServiceCompanion(DefaultConstructorMarker $constructor_marker) {
      this();
   }
}
