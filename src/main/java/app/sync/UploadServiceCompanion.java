/*
 * Hands the single UploadServiceFactory instance to LazyProducer as the function that makes
 * UploadServiceLauncher objects.
 */
package app.sync;

import kotlin.jvm.internal.DefaultConstructorMarker;

import camera.LazyProducer;

public final class UploadServiceCompanion extends LazyProducer {
   private UploadServiceCompanion() {
      super(UploadServiceFactory.INSTANCE);
   }

   public UploadServiceCompanion(DefaultConstructorMarker marker) {
      this();
   }
}
