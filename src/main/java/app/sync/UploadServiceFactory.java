/*
 * Shared function object whose invoke builds a fresh UploadServiceLauncher on every call.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class UploadServiceFactory extends FunctionReferenceImpl implements Function0
{
  public static final UploadServiceFactory INSTANCE;

  @NotNull
  @Override
  public final UploadServiceLauncher invoke()
  {
    return new UploadServiceLauncher();
  }

  static {
    INSTANCE = new UploadServiceFactory();
  }

  UploadServiceFactory()
  {
    // Describes the referenced target: UploadServiceLauncher's constructor, which takes no
    // arguments.
    super(0, UploadServiceLauncher.class, "<init>", "<init>()V", 0);
  }
}
