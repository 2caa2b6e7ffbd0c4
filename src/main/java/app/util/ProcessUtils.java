/*
 * Finds the current process name by reading the first line of /proc/<pid>/cmdline and caches it in
 * static fields, along with the pid.
 */
package app.util;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

public class ProcessUtils {
  @Nullable
  private static String cachedProcessName;
  /**
   * Zero means the pid has not been fetched yet.
   */
  private static int cachedPid;

  public static String getProcessName() {
    if (cachedProcessName == null) {
      int pid = cachedPid;
      if (pid == 0) {
        pid = android.os.Process.myPid();
        cachedPid = pid;
      }

      String processName = null;
      if (pid > 0) {
        BufferedReader reader = null;
        try {
          // Disk reads are allowed only while the file is being opened, and the previous policy is
          // restored even if opening fails.
          StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
          try {
            // For pid 1234, for example, this opens /proc/1234/cmdline.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
          } finally {
            StrictMode.setThreadPolicy(savedPolicy);
          }
          processName = reader.readLine();
          b1.q_2.j(processName);
          // trim drops leading and trailing characters at or below a space, which includes NUL
          // characters.
          processName = processName.trim();
        } catch (IOException e) {
          /* Empty */
        } finally {
          IoUtils.closeQuietly(reader);
        }
      }

      // A failed read stores null, so the cache stays empty and the next call reads the file
      // again.
      cachedProcessName = processName;
    }

    return cachedProcessName;
  }
}
