package app.util;

/**
 * Time utility methods
 */

public final class TimeUtils {
  /**
   * Divides the given duration by 1000
   *
   * @param durationMs duration to convert
   * @return the duration divided by 1000, or -1 if 'durationMs' is the error code -1
   */
  public static int toSeconds(int durationMs) {
    // Integer division truncates, e.g. 1999 ms gives 1; only the exact value -1 passes through
    // unchanged.
    return durationMs == -1 ? -1 : durationMs / 1000;
  }
}
