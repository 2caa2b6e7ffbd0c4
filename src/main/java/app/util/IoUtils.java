package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

/**
 * IO utility methods
 */

@Deprecated
public final class IoUtils {
  /**
   * Close failures are swallowed so cleanup in a finally block never hides the original exception.
   */
  public static void closeQuietly(@Nullable Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        /* Empty */
      }
    }
  }

  @Deprecated
  public static long copy(
      InputStream source,
      OutputStream destination,
      boolean closeSource,
      int bufferSize
  ) throws IOException {
    long nb = 0;
    byte[] buf = new byte[bufferSize];
    try {
      // Reads until -1 (end of stream) and returns the total byte count; a bufferSize of zero or
      // less fails on the allocation or the read.
      int read;
      while ((read = source.read(buf, 0, bufferSize)) != -1) {
        nb += read;
        destination.write(buf, 0, read);
      }
      return nb;
    } finally {
      // both streams are closed when requested
      if (closeSource) {
        closeQuietly(source);
        closeQuietly(destination);
      }
    }
  }

  /**
   * Convenience method to convert an InputStream to a byte array
   *
   * @param source InputStream to read from.
   * @return The byte array as derived from the data in `source`.
   * @throws IOException i/o exception
   */
  @Deprecated
  public static byte[] toByteArray(InputStream source) throws IOException {
    return toByteArray(source, true);
  }

  /**
   * Convenience method to convert an InputStream to a byte array,
   * with option to close or not the InputStream
   *
   * @param source      InputStream to read from.
   * @param closeSource If the InputStream should be closed when
   *                    all data has been read from it
   * @return The byte array as derived from the data in `source`.
   * @throws IOException i/o exception
   */
  @Deprecated
  public static byte[] toByteArray(InputStream source, boolean closeSource) throws IOException {
    ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
    // A 1024-byte buffer is enough here because the in-memory destination grows as needed.
    copy(source, byteArrayOS, closeSource, 1024);
    return byteArrayOS.toByteArray();
  }
}
