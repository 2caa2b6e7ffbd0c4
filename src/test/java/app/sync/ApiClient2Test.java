package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galsabex.android.StandInServer;
import com.galsabex.android.networking.galsabex.responses.ServerResponse;
import com.sun.net.httpserver.HttpServer;

import galsabex.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.errors.ConnectionException;
import app.errors.NonJsonResponseException;
import app.inspection.AuthResponse;
import app.inspection.InspectionListResponse;
import app.photo.DeviceInfo;

/**
 * The client's error paths: no connection, an answer that is not JSON, and the server's own error
 * codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClient2Test {

    /** A client whose requests all go to the given address, keeping their paths. */
    private static ApiClient2 clientFor(String address) {
        // Ignores both timeouts and the request's own host: only url.getFile(), the path plus any
        // query, is kept and appended to the address. So a request for a file of "/x?y=1" opens
        // address + "/x?y=1".
        HttpConnectionFactory connections = (url, connectTimeout, readTimeout) ->
                (HttpURLConnection) new URL(address + url.getFile()).openConnection();
        // The supplier always answers "Production", and the cache directory comes from
        // Robolectric's application for this test.
        return new ApiClient2(connections, () -> "Production", RuntimeEnvironment.getApplication().getCacheDir());
    }

    /**
     * Passes null and false for the remaining options. The callback fails the test if the client
     * ever tries to store an account, because none of these logins should succeed.
     */
    private static AuthResponse login(ApiClient2 client, String password) throws Exception {
        return client.login("inspector", password, null, false, new DeviceInfo(RuntimeEnvironment.getApplication()),
                (pw, account) -> fail("no account to store"));
    }

    @Test
    public void noConnectionIsAConnectionException() throws Exception {
        int closedPort;
        // Binding port 0 on loopback lets the system pick a free port. The try-with-resources
        // closes the socket before the request, so the port is known and nothing listens on it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        try {
            clientFor("http://127.0.0.1:" + closedPort).getConfig();
            fail("expected ConnectionException");
        } catch (ConnectionException expected) {
        }
    }

    @Test
    public void answerThatIsNotJsonKeepsTheBody() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 leaves the queue length to the system
        // default.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, so the client receives the
            // whole page.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        try {
            login(clientFor("http://127.0.0.1:" + proxy.getAddress().getPort()), "secret");
            fail("expected NonJsonResponseException");
        } catch (NonJsonResponseException expected) {
            // The message must equal the raw body exactly, with nothing added or trimmed.
            assertEquals("<html>502 Bad Gateway</html>", expected.getMessage());
        } finally {
            proxy.stop(0);
        }
    }

    @Test
    public void serverErrorCodesComeBackInTheResponse() throws Exception {
        // Unchanged sample data. start also publishes the server's address as a system property,
        // which stop clears again.
        CompanyServer server = StandInServer.start();
        try {
            ApiClient2 client = clientFor(server.address());
            // This client has never logged in, so the server answers with a token error instead of
            // a list.
            InspectionListResponse list = client.getConfig();
            assertFalse(list.isSuccess());
            assertEquals(ServerResponse.ErrorCode.INVALID_OR_EXPIRED_TOKEN, list.getErrorCode());
            assertNull(list.getInspections());

            // A wrong password must yield INVALID_LOGIN with no token and a non-empty message, not
            // an exception.
            AuthResponse auth = login(client, "wrong");
            assertFalse(auth.isSuccess());
            assertEquals(ServerResponse.ErrorCode.INVALID_LOGIN, auth.getErrorCode());
            assertNull(auth.getAuthToken());
            assertTrue(auth.getMessage().length() > 0);
        } finally {
            StandInServer.stop(server);
        }
    }
}
