package com.galsabex.android;

import galsabex.server.CompanyServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/**
 * The company server stand-in for tests, with the shipped sample data or a copy a test changes,
 * and the app pointed at it (system property galsabex.server) until stop.
 */
public final class StandInServer {
    public interface Change {
        void apply(JSONObject data) throws Exception;
    }

    private StandInServer() {
    }

    public static CompanyServer start() throws Exception {
        return start(data -> { });
    }

    public static CompanyServer start(Change change) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
        change.apply(data);
        File file = File.createTempFile("sample-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        CompanyServer server = CompanyServer.start(file, 0);
        System.setProperty("galsabex.server", server.address());
        return server;
    }

    public static void stop(CompanyServer server) {
        server.stop();
        System.clearProperty("galsabex.server");
    }
}
