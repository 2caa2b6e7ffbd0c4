/*
 * Stands in for the company server the app talks to: the inspection portal's REST interface
 * (<base>/interface/v3/..., called by app.sync.ApiClient2) and the mobile API (<base>/api/...,
 * called by app.webapi.InspectorApiClient). Plain JDK HTTP server on 127.0.0.1; every answer is
 * computed from the data file given at start (see stubs/server/sample-data.json) and from what the
 * app uploads since. Start: java ... galsabex.server.CompanyServer <data.json> [port]
 */
package galsabex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the app's HTTP calls from one JSON document held in memory. handle reads the body, runs
 * route under the object's lock and writes the Answer. route hands the form-encoded /api/ posts to
 * mobileApi and requires POST for authenticate; every other call needs an IA-Token header issued
 * by authenticate and is dispatched on its first path segment. Uploads change that same document
 * (inspection status, images, events, routes), so later calls and the inspection, signatures and
 * metadata accessors see them. Answers built by Reply carry Success, ErrorCode and Message, and
 * many refusals come back with HTTP 200, so only the ErrorCode tells them apart.
 */
public final class CompanyServer {
    // ServerResponse.ErrorCode values the app knows
    static final int NO_ERROR = 0, UNKNOWN_ENDPOINT = 1, INVALID_LOGIN = 2, INVALID_TOKEN = 3, WRONG_METHOD = 5,
            INSPECTION_NOT_FOUND = 6, INVALID_INSPECTION_STATUS = 7, ATTACHMENT_NOT_FOUND = 9, IMAGE_HASH_MISMATCH = 10,
            IMAGE_NOT_MANIFESTED = 16, SIGNATURE_NOT_MANIFESTED = 18, VERIFIED_PHOTO_NOT_FOUND = 21,
            EVENT_NOT_FOUND = 22, NOT_AN_INSPECTOR = 23, ALREADY_UPLOADED = 24, SERVER_MAINTENANCE = 25,
            PROPERTY_PHOTO_NOT_FOUND = 26, ROUTE_LIMIT_EXCEEDED = 27;
    // InspectionW.RemoteStatus
    static final int ASSIGNED = 1, COMPLETED_PENDING_APPROVAL = 2, FOLLOW_UP_NEEDED = 7;
    /** Keys of a stored inspection that hold server-side content and never go out as they are. */
    private static final String[] SERVER_ONLY = {"RenderData", "NewEventRenderData", "Upload", "Images"};

    private final JSONObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<JSONObject> signatures = new ArrayList<>();
    private final List<Map<String, String>> metadata = new ArrayList<>();
    private final HttpServer http;

    private CompanyServer(JSONObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static CompanyServer start(File dataFile, int port) throws IOException {
        try {
            return new CompanyServer(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)), port);
        } catch (JSONException e) {
            throw new IOException(dataFile + ": " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) throws IOException {
        CompanyServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Company server stand-in on " + server.address());
    }

    /** The address the app's server setting (system property galsabex.server) takes. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The inspection as stored now, uploads included (for tests). */
    public synchronized JSONObject inspection(long id) {
        return find(data.optJSONArray("Inspections"), "ID", id);
    }

    public synchronized List<JSONObject> signatures() {
        return new ArrayList<>(signatures);
    }

    public synchronized List<Map<String, String>> metadata() {
        return new ArrayList<>(metadata);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        Answer answer;
        try {
            synchronized (this) {
                answer = route(ex, body);
            }
        } catch (JSONException e) {
            answer = error(400, UNKNOWN_ENDPOINT, "Malformed request: " + e.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        ex.sendResponseHeaders(answer.status, answer.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.bytes);
        }
    }

    private Answer route(HttpExchange ex, byte[] body) throws JSONException {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        if (path.startsWith("/api/")) {
            return mobileApi(path.substring(5), new String(body, StandardCharsets.UTF_8));
        }
        if (!path.startsWith("/interface/v3/")) {
            return error(404, UNKNOWN_ENDPOINT, "Unknown endpoint " + path);
        }
        String[] p = path.substring("/interface/v3/".length()).split("/");
        for (int i = 0; i < p.length; i++) {
            p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
        }
        String name = p[0];
        if (name.equals("authenticate")) {
            return method.equals("POST") ? authenticate(new JSONObject(new String(body, StandardCharsets.UTF_8)))
                    : error(405, WRONG_METHOD, "Use POST");
        }
        String token = ex.getRequestHeaders().getFirst("IA-Token");
        JSONObject user = token == null || !tokens.containsKey(token) ? null : find(data.getJSONArray("Users"), "UserID", tokens.get(token));
        if (user == null) {
            return error(401, INVALID_TOKEN, "Invalid or expired token.");
        }
        int userId = user.getInt("UserID");
        String expected = name.equals("inspectionimage") || name.equals("inspectionsignature") ? "PUT"
                : name.matches("save-route|delete-route|optimize-route|upload-event|uploadinspection|aspen-contacts") ? "POST" : "GET";
        if (!method.equals(expected)) {
            return error(405, WRONG_METHOD, "Use " + expected);
        }
        JSONObject request = expected.equals("POST") ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : null;
        String arg = p.length > 1 ? p[1] : "";
        switch (name) {
            case "inspection-list": return inspectionList(userId);
            case "inspection": return inspectionDetail(userId, Long.parseLong(arg));
            case "image-labels": return ok().put("Labels", data.getJSONArray("Labels")).put("LastModified", data.getString("LabelsLastModified")).answer();
            case "image-label-groups": return ok().put("Groups", data.getJSONArray("LabelGroups")).put("LastModified", data.getString("LabelGroupsLastModified")).answer();
            case "routes": return routes(userId);
            case "save-route": return saveRoute(userId, request.getJSONObject("Route"));
            case "delete-route": return deleteRoute(userId, arg);
            case "optimize-route": return optimizeRoute(request.getJSONArray("Coordinates"));
            case "upload-event": return uploadEvent(user, request);
            case "uploadinspection": return uploadInspection(userId, request);
            case "inspectionimage": return uploadImage(userId, Long.parseLong(arg), p[2], body);
            case "inspectionsignature": return uploadSignature(userId, Long.parseLong(arg), body);
            case "aspen-data": return aspenData(user);
            case "aspen-contacts": return aspenContacts(request);
            case "inspection-attachment": return attachment(userId, Long.parseLong(arg));
            case "company-property-photo": return photo(userId, "CompanyPropertyPhoto", arg, PROPERTY_PHOTO_NOT_FOUND);
            case "verified-photo": return photo(userId, "VerifiedPhoto", arg, VERIFIED_PHOTO_NOT_FOUND);
            case "formade-template": return template(Long.parseLong(arg));
            case "formade-render-data": return renderData(userId, arg, p.length > 2 ? p[2] : "");
            default: return error(404, UNKNOWN_ENDPOINT, "Unknown endpoint " + name);
        }
    }

    // ---- authentication

    private Answer authenticate(JSONObject request) throws JSONException {
        String maintenance = data.optString("Maintenance", "");
        if (!maintenance.isEmpty()) {
            return error(503, SERVER_MAINTENANCE, maintenance);
        }
        JSONObject user = find(data.getJSONArray("Users"), "Username", request.optString("Username"));
        if (user == null || !user.getString("Password").equals(request.optString("Password"))) {
            return error(200, INVALID_LOGIN, "Invalid username or password.");
        }
        if (!user.optBoolean("Inspector", true)) {
            return error(200, NOT_AN_INSPECTOR, "Not an inspector account.");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getInt("UserID"));
        if (request.has("InstallID")) {
            user.put("InstallID", request.getString("InstallID"));
        } else if (!user.has("InstallID")) {
            user.put("InstallID", UUID.randomUUID().toString());
        }
        JSONObject account = account(user);
        JSONArray associated = new JSONArray();
        JSONArray ids = user.optJSONArray("AssociatedAccounts");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject other = find(data.getJSONArray("Users"), "UserID", ids.getLong(i));
            if (other != null) {
                associated.put(account(other).put("ErrorCode", other.optInt("AccountErrorCode", NO_ERROR)));
            }
        }
        account.put("AssociatedAccounts", associated);
        return ok().put("Token", token).put("Account", account)
                .put("Messages", user.optJSONArray("Messages") != null ? user.getJSONArray("Messages") : new JSONArray())
                .put("LabelsLastModified", data.getString("LabelsLastModified"))
                .put("LabelGroupsLastModified", data.getString("LabelGroupsLastModified")).answer();
    }

    private static JSONObject account(JSONObject user) throws JSONException {
        JSONObject account = new JSONObject();
        for (String key : new String[]{"UserID", "Username", "FirstName", "LastName", "AbcNumber", "CompanyID",
                "UmbrellaAccountID", "ObviLixOrgID", "Services", "InstallID"}) {
            if (user.has(key)) {
                account.put(key, user.get(key));
            }
        }
        return account.put("ErrorCode", NO_ERROR);
    }

    // ---- inspections

    private Answer inspectionList(int userId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject insp : mine(userId)) {
            JSONObject summary = new JSONObject();
            for (String key : new String[]{"ID", "InspectorUserID", "Status", "InspectionVersion", "FormTemplateID",
                    "NewEventFormTemplateID", "UploadID"}) {
                if (insp.has(key)) {
                    summary.put(key, insp.get(key));
                }
            }
            list.put(summary);
        }
        return ok().put("Inspections", list).answer();
    }

    private Answer inspectionDetail(int userId, long id) throws JSONException {
        JSONObject insp = mineById(userId, id);
        if (insp == null) {
            return error(404, INSPECTION_NOT_FOUND, "Inspection " + id + " not found.");
        }
        Reply reply = ok();
        JSONObject out = reply.json;
        for (java.util.Iterator<String> it = insp.keys(); it.hasNext(); ) {
            String key = it.next();
            out.put(key, insp.get(key));
        }
        for (String key : SERVER_ONLY) {
            out.remove(key);
        }
        out.put("FormTemplateHash", md5(templateBytes(insp.getLong("FormTemplateID"))));
        out.put("RenderDataHash", md5(bytes(insp.optJSONObject("RenderData"))));
        if (insp.has("NewEventFormTemplateID")) {
            out.put("NewEventFormTemplateHash", md5(templateBytes(insp.getLong("NewEventFormTemplateID"))));
            out.put("NewEventFormRenderDataHash", md5(bytes(insp.optJSONObject("NewEventRenderData"))));
        }
        out.put("Attachments", files(insp.optJSONArray("Attachments"), "Filename"));
        for (String photo : new String[]{"VerifiedPhoto", "CompanyPropertyPhoto"}) {
            if (insp.has(photo)) {
                out.put(photo, files(new JSONArray().put(insp.getJSONObject(photo)), "FileType").getJSONObject(0));
            }
        }
        JSONArray events = new JSONArray();
        JSONArray stored = insp.optJSONArray("Events");
        for (int i = 0; stored != null && i < stored.length(); i++) {
            JSONObject event = new JSONObject(stored.getJSONObject(i).toString());
            event.put("FormTemplateHash", md5(templateBytes(event.getLong("FormTemplateID"))));
            event.put("RenderDataHash", md5(bytes(event.optJSONObject("RenderData"))));
            event.remove("RenderData");
            events.put(event);
        }
        out.put("Events", events);
        JSONArray manifest = new JSONArray();
        JSONObject images = insp.optJSONObject("Images");
        for (java.util.Iterator<String> it = images == null ? null : images.keys(); it != null && it.hasNext(); ) {
            JSONObject image = images.getJSONObject(it.next());
            manifest.put(new JSONObject().put("ImageID", image.getString("ImageID")).put("ImageHash", image.getString("ImageHash"))
                    .put("LabelID", image.optInt("LabelID", 0)));
        }
        return reply.put("ServerImageManifest", manifest).answer();
    }

    /**
     * File entries go out with their Hash and Size; their content (Text or Base64) stays here. An
     * entry's own "Hash" is announced instead of the content's, to serve a file that fails its check.
     */
    private static JSONArray files(JSONArray stored, String keep) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; stored != null && i < stored.length(); i++) {
            JSONObject file = stored.getJSONObject(i);
            byte[] content = content(file);
            out.put(new JSONObject().put("ID", file.get("ID")).put(keep, file.getString(keep))
                    .put("Hash", file.optString("Hash", md5(content))).put("Size", content.length));
        }
        return out;
    }

    private static byte[] content(JSONObject file) {
        return file.has("Base64") ? Base64.getMimeDecoder().decode(file.optString("Base64"))
                : file.optString("Text").getBytes(StandardCharsets.UTF_8);
    }

    private Answer uploadInspection(int userId, JSONObject request) throws JSONException {
        long id = request.getLong("InspectionID");
        JSONObject insp = mineById(userId, id);
        if (insp == null) {
            return error(404, INSPECTION_NOT_FOUND, "Inspection " + id + " not found.");
        }
        JSONObject previous = insp.optJSONObject("Upload");
        if (previous != null && previous.optString("UploadID").equals(request.optString("UploadID"))) {
            return error(200, ALREADY_UPLOADED, "Inspection " + id + " was already uploaded.");
        }
        int status = insp.getInt("Status");
        if (status != ASSIGNED && status != FOLLOW_UP_NEEDED) {
            return error(200, INVALID_INSPECTION_STATUS, "Inspection " + id + " cannot be uploaded in status " + status + ".");
        }
        insp.put("Upload", request);
        insp.put("Status", COMPLETED_PENDING_APPROVAL);
        insp.put("UploadID", request.optString("UploadID"));
        Object renderData = request.opt("RenderData");
        if (renderData != null) {
            insp.put("RenderData", renderData instanceof String ? new JSONObject((String) renderData) : renderData);
        }
        return ok().answer();
    }

    private Answer uploadImage(int userId, long id, String imageId, byte[] body) throws JSONException {
        JSONObject insp = mineById(userId, id);
        JSONObject upload = insp == null ? null : insp.optJSONObject("Upload");
        JSONArray manifest = upload == null ? null : upload.optJSONArray("ImageManifest");
        JSONObject entry = find(manifest, "ImageID", imageId);
        if (entry == null) {
            return error(200, IMAGE_NOT_MANIFESTED, "Image " + imageId + " is not in the manifest of inspection " + id + ".");
        }
        if (!md5(body).equalsIgnoreCase(entry.optString("ImageHash"))) {
            return error(200, IMAGE_HASH_MISMATCH, "Image " + imageId + " does not match its hash.");
        }
        if (!insp.has("Images")) {
            insp.put("Images", new JSONObject());
        }
        insp.getJSONObject("Images").put(imageId, new JSONObject(entry.toString()).put("Size", body.length));
        return ok().answer();
    }

    private Answer uploadSignature(int userId, long recordId, byte[] body) throws JSONException {
        String hash = md5(body);
        for (JSONObject insp : mine(userId)) {
            JSONObject upload = insp.optJSONObject("Upload");
            JSONArray manifest = upload == null ? null : upload.optJSONArray("SignatureManifest");
            for (int i = 0; manifest != null && i < manifest.length(); i++) {
                if (hash.equalsIgnoreCase(manifest.getJSONObject(i).optString("SignatureHash"))) {
                    signatures.add(new JSONObject().put("InspectionID", insp.getLong("ID")).put("RecordID", recordId)
                            .put("SignatureHash", hash).put("Input", manifest.getJSONObject(i).optString("Input")).put("Size", body.length));
                    return ok().answer();
                }
            }
        }
        return error(200, SIGNATURE_NOT_MANIFESTED, "Signature " + recordId + " is not in any uploaded manifest.");
    }

    private Answer uploadEvent(JSONObject user, JSONObject request) throws JSONException {
        long id = request.getLong("InspectionID");
        JSONObject insp = mineById(user.getInt("UserID"), id);
        if (insp == null || !insp.has("NewEventFormTemplateID")) {
            return error(404, INSPECTION_NOT_FOUND, "Inspection " + id + " takes no events.");
        }
        if (!insp.has("Events")) {
            insp.put("Events", new JSONArray());
        }
        JSONArray events = insp.getJSONArray("Events");
        JSONObject event = find(events, "EventID", request.getString("EventID"));
        if (event == null) {
            event = new JSONObject();
            events.put(event);
        }
        Object renderData = request.opt("RenderData");
        event.put("EventID", request.getString("EventID")).put("Status", request.optInt("Status"))
                .put("FormTemplateID", insp.getLong("NewEventFormTemplateID"))
                .put("RenderData", renderData instanceof String ? new JSONObject((String) renderData) : renderData)
                .put("CreatedByName", user.optString("FirstName") + " " + user.optString("LastName"))
                .put("CreationTimestamp", request.optLong("CreationTimestamp"))
                .put("UploadTimestamp", System.currentTimeMillis() / 1000);
        return ok().answer();
    }

    // ---- files

    private Answer attachment(int userId, long attachmentId) throws JSONException {
        for (JSONObject insp : mine(userId)) {
            JSONObject file = find(insp.optJSONArray("Attachments"), "ID", attachmentId);
            if (file != null) {
                return new Answer(200, "application/octet-stream", content(file));
            }
        }
        return error(404, ATTACHMENT_NOT_FOUND, "Attachment " + attachmentId + " not found.");
    }

    private Answer photo(int userId, String key, String photoId, int notFound) throws JSONException {
        for (JSONObject insp : mine(userId)) {
            JSONObject file = insp.optJSONObject(key);
            if (file != null && file.get("ID").toString().equals(photoId)) {
                return new Answer(200, "image/" + file.getString("FileType").toLowerCase(), content(file));
            }
        }
        return error(404, notFound, key + " " + photoId + " not found.");
    }

    private Answer template(long templateId) throws JSONException {
        byte[] bytes = templateBytes(templateId);
        return bytes == null ? error(404, UNKNOWN_ENDPOINT, "Form template " + templateId + " not found.")
                : new Answer(200, "application/json", bytes);
    }

    private Answer renderData(int userId, String kind, String id) throws JSONException {
        JSONObject source = null;
        if (kind.equals("event")) {
            for (JSONObject insp : mine(userId)) {
                JSONObject event = find(insp.optJSONArray("Events"), "EventID", id);
                source = event != null ? event.optJSONObject("RenderData") : source;
            }
            if (source == null) {
                return error(404, EVENT_NOT_FOUND, "Event " + id + " not found.");
            }
        } else {
            JSONObject insp = mineById(userId, Long.parseLong(id));
            source = insp == null ? null : insp.optJSONObject(kind.equals("main") ? "RenderData" : "NewEventRenderData");
            if (source == null) {
                return error(404, INSPECTION_NOT_FOUND, "No " + kind + " render data for inspection " + id + ".");
            }
        }
        return new Answer(200, "application/json", bytes(source));
    }

    private byte[] templateBytes(long templateId) throws JSONException {
        JSONObject templates = data.getJSONObject("Templates");
        return templates.has(String.valueOf(templateId)) ? bytes(templates.getJSONObject(String.valueOf(templateId))) : null;
    }

    // ---- routes

    private Answer routes(int userId) throws JSONException {
        return ok().put("Routes", myRoutes(userId)).answer();
    }

    private JSONArray myRoutes(int userId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray routes = data.getJSONArray("Routes");
        for (int i = 0; i < routes.length(); i++) {
            JSONObject route = routes.getJSONObject(i);
            if (route.getInt("UserID") == userId) {
                out.put(new JSONObject().put("ID", route.get("ID")).put("Name", route.optString("Name"))
                        .put("Waypoints", route.getJSONArray("Waypoints")));
            }
        }
        return out;
    }

    private Answer saveRoute(int userId, JSONObject route) throws JSONException {
        JSONArray routes = data.getJSONArray("Routes");
        int index = indexOfRoute(userId, route.getString("ID"));
        if (index < 0 && myRoutes(userId).length() >= data.optInt("RouteLimit", Integer.MAX_VALUE)) {
            return error(200, ROUTE_LIMIT_EXCEEDED, "No more than " + data.getInt("RouteLimit") + " routes.");
        }
        JSONArray waypoints = route.getJSONArray("Waypoints");
        for (int i = 0; i < waypoints.length(); i++) {
            JSONObject waypoint = waypoints.getJSONObject(i);
            waypoint.put("Description", waypoint.optString("Description", ""));
        }
        routes.put(index < 0 ? routes.length() : index, route.put("UserID", userId));
        return ok().answer();
    }

    private Answer deleteRoute(int userId, String routeId) throws JSONException {
        int index = indexOfRoute(userId, routeId);
        if (index >= 0) {
            data.getJSONArray("Routes").remove(index);
        }
        return ok().answer();
    }

    private int indexOfRoute(int userId, String routeId) throws JSONException {
        JSONArray routes = data.getJSONArray("Routes");
        for (int i = 0; i < routes.length(); i++) {
            JSONObject route = routes.getJSONObject(i);
            if (route.getInt("UserID") == userId && route.get("ID").toString().equals(routeId)) {
                return i;
            }
        }
        return -1;
    }

    /** Nearest neighbour from the first stop: the answer's Order gives each stop's position on the tour. */
    private Answer optimizeRoute(JSONArray coordinates) throws JSONException {
        int n = coordinates.length();
        boolean[] used = new boolean[n];
        int[] position = new int[n];
        for (int current = 0, visited = 0; n > 0 && current >= 0; ) {
            used[current] = true;
            position[current] = visited++;
            int next = -1;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                double d = used[i] ? Double.MAX_VALUE : distance(coordinates.getJSONObject(current), coordinates.getJSONObject(i));
                if (d < best) {
                    best = d;
                    next = i;
                }
            }
            current = next;
        }
        return ok().put("Order", new JSONArray(position)).answer();
    }

    private static double distance(JSONObject a, JSONObject b) throws JSONException {
        double lat1 = Math.toRadians(a.getDouble("Latitude")), lat2 = Math.toRadians(b.getDouble("Latitude"));
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getDouble("Longitude") - a.getDouble("Longitude"));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- Aspen (ObviLix) data and contacts

    private Answer aspenData(JSONObject user) throws JSONException {
        JSONObject aspen = user.optJSONObject("Aspen");
        return ok().put("CompanyName", aspen == null ? "" : aspen.optString("CompanyName"))
                .put("City", aspen == null ? "" : aspen.optString("City"))
                .put("Zip", aspen == null ? "" : aspen.optString("Zip")).answer();
    }

    /** Contacts matching every field the query gives (AbcNumber, FirstName, LastName, OrganizationID). */
    private Answer aspenContacts(JSONObject query) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray contacts = data.getJSONArray("Contacts");
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject contact = contacts.getJSONObject(i);
            boolean match = true;
            for (String key : new String[]{"AbcNumber", "FirstName", "LastName", "OrganizationID"}) {
                String wanted = query.optString(key, "");
                match &= wanted.isEmpty() || wanted.equalsIgnoreCase(contact.optString(key));
            }
            if (match) {
                out.put(contact);
            }
        }
        return ok().put("Contacts", out).answer();
    }

    // ---- mobile API (form-encoded posts)

    private Answer mobileApi(String name, String form) {
        if (!name.equals("addDatabaseMetadata") && !name.equals("addExifMetadata")) {
            return error(404, UNKNOWN_ENDPOINT, "Unknown endpoint " + name);
        }
        Map<String, String> params = new HashMap<>();
        params.put("endpoint", name);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        metadata.add(params);
        return ok().answer();
    }

    // ---- helpers

    private List<JSONObject> mine(int userId) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = data.getJSONArray("Inspections");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("InspectorUserID") == userId) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    private JSONObject mineById(int userId, long id) throws JSONException {
        JSONObject insp = find(data.getJSONArray("Inspections"), "ID", id);
        return insp != null && insp.getInt("InspectorUserID") == userId ? insp : null;
    }

    private static JSONObject find(JSONArray array, String key, Object value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.has(key) && o.opt(key).toString().equals(value.toString())) {
                return o;
            }
        }
        return null;
    }

    private static byte[] bytes(JSONObject json) {
        return json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes == null ? new byte[0] : bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Reply ok() {
        return new Reply(200, NO_ERROR, "");
    }

    private static Answer error(int status, int code, String message) {
        return new Reply(status, code, message).answer();
    }

    /** A JSON answer with the Success, ErrorCode and Message every parser reads first. */
    private static final class Reply {
        final int status;
        final JSONObject json = new JSONObject();

        Reply(int status, int code, String message) {
            this.status = status;
            try {
                json.put("Success", code == NO_ERROR).put("ErrorCode", code).put("Message", message);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        Reply put(String key, Object value) throws JSONException {
            json.put(key, value);
            return this;
        }

        Answer answer() {
            return new Answer(status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] bytes;

        Answer(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }
}
