/*
 * Opens an HTTP connection to a URL with the given connect and read timeouts.
 */
package app.sync;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public interface HttpConnectionFactory {
    HttpURLConnection openConnection(URL url, int connectTimeout, int readTimeout) throws IOException;
}
