/*
 * Small text helpers that read a whole file or stream into a String and join list items with a
 * separator.
 */
package app.photo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class IoUtils {
    /**
     * The stream is closed whether or not reading succeeds.
     */
    public static String readFile(File file) throws IOException {
        try (InputStream is = new FileInputStream(file)) {
            return readStream(is);
        }
    }

    /**
     * Each item is appended through its toString, and null items appear as "null"; an empty list
     * gives "".
     */
    public static String join(String separator, List<?> list) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object obj : list) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(obj);
            first = false;
        }
        return sb.toString();
    }

    public static String readStream(InputStream is) throws IOException {
        char[] buf = new char[32768];
        int r = 0;
        StringBuilder s = new StringBuilder();
        // The reader decodes with the platform default charset.
        Reader reader = new InputStreamReader(is);
        boolean eof = false;
        while (!eof) {
            r = reader.read(buf, 0, buf.length);
            if (r > 0) {
                s.append(buf, 0, r);
            }
            // Only -1 ends the loop; a read of zero characters just loops again.
            eof = r < 0;
        }
        // Closes the stream it was given, so callers cannot use it afterwards.
        is.close();
        return s.toString();
    }
}
