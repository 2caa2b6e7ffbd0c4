/*
 * True only on the main thread. myLooper returns null on a thread without a Looper, so such
 * threads get false.
 */
package app.util;

import android.os.Looper;

public final class ThreadUtils {
  public static boolean isMainThread() {
    return Looper.getMainLooper() == Looper.myLooper();
  }
}
