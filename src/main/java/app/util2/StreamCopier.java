/*
 * Copies an input stream to an output stream in chunks of up to bufferSize bytes and reports the
 * running byte total after each write, then flushes and closes both streams. Write failures come
 * out as DownloadException and read failures as ConnectionException, which tells the two sides
 * apart for callers.
 */
package app.util2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.errors.ConnectionException;
import app.errors.DownloadException;
import app.sync.ProgressListener;
public final class StreamCopier {
    private StreamCopier() {
    }

    public StreamCopier(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * When the mask includes the value 8, the listener argument is replaced by null; no other mask
     * bit is checked.
     */
    public static void copy$default(StreamCopier streamCopier, InputStream inputStream, OutputStream outputStream, int i, ProgressListener progressListener, int i2, Object obj) throws IOException, ConnectionException, DownloadException {
        if ((i2 & 8) != 0) {
            progressListener = null;
        }
        streamCopier.copy(inputStream, outputStream, i, progressListener);
    }

    public final void copy(InputStream inputStream, OutputStream outputStream, int bufferSize, ProgressListener progressListener) throws IOException, ConnectionException, DownloadException {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(outputStream, "outputStream");
        // bufferSize must be positive: with 0, read returns 0 every time and the loop never ends,
        // and a negative size throws NegativeArraySizeException.
        byte[] buffer = new byte[bufferSize];
        int bytesRead = 0;
        int totalBytes = 0;
        // Each pass writes before it reads, so the first pass writes zero bytes and reports a
        // total of 0, and each later pass writes the chunk read on the previous pass. Example: 10
        // bytes with bufferSize 4 report totals 0, 4, 8 and 10.
        do {
            try {
                outputStream.write(buffer, 0, bytesRead);
                // The int total wraps negative once more than Integer.MAX_VALUE bytes have been
                // copied.
                totalBytes += bytesRead;
                if (progressListener != null) {
                    progressListener.onProgress(totalBytes);
                }
            } catch (IOException e) {
                throw new DownloadException(e);
            }
            try {
                bytesRead = inputStream.read(buffer);
            } catch (IOException e) {
                throw new ConnectionException(e);
            }
        } while (bytesRead != -1);
        // Reached only when the loop ends normally; if either exception is thrown, neither stream
        // is closed here.
        inputStream.close();
        outputStream.flush();
        outputStream.close();
    }
}
