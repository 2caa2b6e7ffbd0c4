/*
 * Reference to the no-argument DownloadServiceLauncher constructor, shared as one INSTANCE; each
 * invoke builds a new launcher, and DownloadServiceCompanion hands this factory to LazyProducer.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DownloadServiceFactory extends FunctionReferenceImpl implements Function0 {
   public static final DownloadServiceFactory INSTANCE = new DownloadServiceFactory();

   DownloadServiceFactory() {
      super(0, DownloadServiceLauncher.class, "<init>", "<init>()V", 0);
   }

   @Override
   public final DownloadServiceLauncher invoke() {
      return new DownloadServiceLauncher();
   }
}
