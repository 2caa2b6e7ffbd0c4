/*
 * Tests CopierHolder.copier.copy in three cases. With a five-byte input and 2 as the third
 * argument, every byte must arrive in order. An IOException from the input must surface as
 * ConnectionException with that same exception as its cause. An IOException from the output must
 * surface as DownloadException. The fourth argument is null in every case.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.errors.ConnectionException;
import app.errors.DownloadException;

/**
 * A download copies the server's stream into a file: a failing read is the connection's fault, a
 * failing write the device's.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamCopierTest {

    @Test
    public void copiesEveryByte() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CopierHolder.copier.copy(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5}), out, 2, null);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, out.toByteArray());
    }

    @Test
    public void readFailureIsAConnectionError() throws Exception {
        IOException cause = new IOException("reset");
        // Only read() is overridden. InputStream's bulk reads call read() for their first byte, so
        // any read path throws this same instance, which assertSame then checks as the wrapped
        // cause.
        InputStream in = new InputStream() {
            @Override
            public int read() throws IOException {
                throw cause;
            }
        };
        try {
            CopierHolder.copier.copy(in, new ByteArrayOutputStream(), 8, null);
            fail();
        } catch (ConnectionException e) {
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void writeFailureIsADownloadError() throws Exception {
        // OutputStream's bulk writes call write(int) byte by byte, so whichever write the copier
        // uses reaches this throw. The one-byte input gives it something to write.
        OutputStream out = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        try {
            CopierHolder.copier.copy(new ByteArrayInputStream(new byte[]{1}), out, 8, null);
            fail();
        } catch (DownloadException expected) {
        }
    }
}
