/*
 * Talks to the inspection server over HttpURLConnection. GET calls return parsed JSON, text
 * checked against an MD5 hash, or a file on disk; POST calls send a JsonPayload as JSON, and PUT
 * calls stream a local file. Each URL is baseUrl, resolved once in the constructor, plus a
 * relative endpoint, and each request carries whatever token login last stored, so calls made
 * before login carry none. openGetStream feeds fetchBytes, which feeds fetchJson and the
 * hash-checked text fetches; downloadToFile streams the same GET into a temp file and moves it
 * into place only once its MD5 matches.
 */
package app.sync;

import android.content.Context;

import app.contacts.ContactQuery;
import app.contacts.ContactResult;

import app.errors.ApiException;
import app.errors.ConnectionException;
import app.errors.DownloadException;
import app.errors.HashMismatchException;
import app.errors.InternalClientException;
import app.errors.NonJsonResponseException;
import app.inspection.AspenDataResponse;
import app.inspection.AuthResponse;
import app.inspection.BaseResponse;
import app.inspection.ImageLabelGroupsResponse;
import app.inspection.ImageLabelsResponse;
import app.inspection.InspectionDetailResponse;
import app.inspection.InspectionListResponse;
import app.inspection.OrderResponse;
import app.inspection.RoutesResponse;
import app.inspections.store.AppPreferences;
import app.inspections.store.Md5FileHash;
import app.inspections.store.ServerValidationRegistrar;
import org.json.JSONException;
import org.json.JSONObject;
import app.payload.InspectionEventPayload;
import app.payload.InspectionPayload;
import app.payload.JsonPayload;
import app.payload.LoginPayload;
import app.payload.RouteCoordinatesPayload;
import app.payload.RouteIdPayload;
import app.payload.RoutePayload;
import app.photo.DeviceInfo;
import app.util.IoUtils;
import app.util2.CopierHolder;
import app.util2.StreamCopier;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * HTTP client for the inspection server's REST API.
 *
 * Requests carry an "IA-Token" header once a session has been established
 * by [login]; the authentication request itself is sent without it.
 */
public final class ApiClient2 implements SyncClient {

    /**
     * Shared helper used here for endpoint lookup, the cache directory, reading POST and PUT
     * responses, moving downloaded files and formatting the X-Since dates.
     */
    public static final ServerHelper Companion = new ServerHelper(null);
    /**
     * Shared by all instances; a DateTimeFormatter is immutable, so one copy serves every thread.
     */
    private static final DateTimeFormatter isoFormatter;

    static {
        // Time part: two-digit hour, minute and second, then a decimal point with 3 to 6 fraction
        // digits; formatting 120000000 ns prints ".120", while 123456789 ns prints ".123456"
        // because digits past the sixth are dropped.
        DateTimeFormatter timeFormatter = (new DateTimeFormatterBuilder())
                .parseLenient()
                .appendValue(ChronoField.HOUR_OF_DAY, 2)
                .appendLiteral(':')
                .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                .appendLiteral(':')
                .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
                .appendFraction(ChronoField.NANO_OF_SECOND, 3, 6, true)
                .toFormatter();
        // Full pattern is the ISO local date, a literal T, the time part above, then an offset id,
        // which prints Z for a zero offset and +HH:MM otherwise; case-insensitive parsing also
        // accepts a lower-case t or z.
        DateTimeFormatter isoDateTimeFormatter = (new DateTimeFormatterBuilder())
                .parseCaseInsensitive().append(
                DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral('T').append(timeFormatter).appendOffsetId().toFormatter();
        Intrinsics.checkNotNullExpressionValue(isoDateTimeFormatter, "run {\n            // NOT… .toFormatter()\n        }");
        isoFormatter = isoDateTimeFormatter;
    }

    /**
     * Endpoints are joined to this with plain string concatenation, so no separator is added
     * between the two.
     */
    private final String baseUrl;
    /**
     * Directory where downloadToFile creates its temp files; the Context constructor uses the
     * directory from ServerHelper.cacheDirFor.
     */
    private final File tempDir;
    /**
     * Null until login runs; login clears it before authenticating and then sets it from the
     * response, and applyAuthToken reads it on every request.
     */
    private String authToken;

    /**
     * Opens each HttpURLConnection with the connect and read timeouts the calling method passes.
     */
    private final HttpConnectionFactory connectionFactory;

    /**
     * The server URL is read from persisted state only here, so a later change to the stored
     * endpoint reaches only instances created after it.
     */
    public ApiClient2(HttpConnectionFactory connectionFactory, Labeled persistedAppStateProvider, File tempDir) {
        Intrinsics.checkNotNullParameter(connectionFactory, "connectionFactory");
        Intrinsics.checkNotNullParameter(persistedAppStateProvider, "persistedAppStateProvider");
        Intrinsics.checkNotNullParameter(tempDir, "tempDir");
        this.connectionFactory = connectionFactory;
        this.tempDir = tempDir;
        this.baseUrl = ServerHelper.findEndpointFor(Companion, persistedAppStateProvider).getUrl();
    }

    /**
     * Wires in TimeoutConnectionFactory, the AppPreferences singleton as the state source and the
     * app's cache directory.
     */
    public ApiClient2(Context context) {
        this(new TimeoutConnectionFactory(), (Labeled) AppPreferences.Companion.getInstance(context),
                ServerHelper.cacheDirFor(Companion, context));
    }

    /**
     * Reads the whole body into memory in 8192-byte chunks. Because openGetStream hands back the
     * error stream for error statuses, an error body comes back here as ordinary bytes instead of
     * an exception; only I/O failures, including on close, become ConnectionException.
     */
    private final byte[] fetchBytes(String endpoint, Map headers, int connectTimeout, int readTimeout) throws
            ConnectionException {
        byte[] result;
        try (InputStream input = this.openGetStream(endpoint, headers, connectTimeout, readTimeout)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];

            for (int amount = input.read(buffer, 0, 8192); -1 != amount; amount = input.read(buffer, 0, 8192)) {
                output.write(buffer, 0, amount);
            }

            byte[] bytes = output.toByteArray();
            Intrinsics.checkNotNullExpressionValue(bytes, "output.toByteArray()");
            result = bytes;
            return result;
        } catch (IOException e) {
            throw new ConnectionException(e);
        }
    }

    /**
     * Decodes the body as UTF-8 and parses it as a JSON object; any body that is not an object,
     * such as an array or an HTML error page, raises NonJsonResponseException carrying the raw
     * text.
     */
    private final JSONObject fetchJson(String url, Map headers, int connectionTimeout, int readTimeout) throws
            ConnectionException, NonJsonResponseException {
        Charset charset = Charsets.UTF_8;
        String body = new String(fetchBytes(url, headers, connectionTimeout, readTimeout), charset);
        try {
            if (false) {
                throw (JSONException) null;
            }
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new NonJsonResponseException(e, body);
        }
    }

    /**
     * Sends the payload's JSON string as a UTF-8 POST body and returns the response parsed by
     * ServerHelper.readResponse.
     */
    private final JSONObject postJson(String endpoint, JsonPayload body, int connectTimeout, int readTimeout) throws
            ConnectionException, ApiException {
        try {
            if (false) {
                throw (JSONException) null;
            }
            URL url = new URL(this.baseUrl + endpoint);
            HttpURLConnection con = this.connectionFactory.openConnection(url, connectTimeout, readTimeout);
            this.applyAuthToken(con);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            OutputStream requestStream = con.getOutputStream();
            if (requestStream == null) {
                throw new IOException("Cannot open connection output stream");
            }

            // The whole body is written, flushed and the writer closed before the response is
            // read.
            BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(requestStream, "UTF-8"));
            wr.write(body.toJsonString());
            wr.flush();
            wr.close();
            con.connect();
            JSONObject response = ServerHelper.readResponse(Companion, con);
            return response;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            // Any write, connect or read failure reaches the caller as ConnectionException, while
            // a JSONException from parsing becomes ApiException.
            throw new ConnectionException(e);
        } catch (JSONException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Uploads a file's raw bytes with PUT, asks for a JSON reply and wraps the parsed reply in a
     * BaseResponse.
     */
    private final BaseResponse putFile(String path, File file, int connectTimeout, int readTimeout) throws
            ConnectionException, ApiException {
        try {
            if (false) {
                throw (JSONException) null;
            }
            URL url = new URL(this.baseUrl + path);
            HttpURLConnection con = this.connectionFactory.openConnection(url, connectTimeout, readTimeout);
            con.setRequestProperty("Content-Type", "binary/octet-stream");
            con.setRequestProperty("Accept", "application/json");
            this.applyAuthToken(con);
            con.setRequestMethod("PUT");
            con.setDoOutput(true);
            con.setDoInput(true);
            OutputStream requestStream = con.getOutputStream();
            if (requestStream == null) {
                throw new IOException("Cannot open connection output stream");
            }

            // The file stream is closed by try-with-resources before the response is read, whether
            // or not the copy succeeds.
            try (FileInputStream fileStream = new FileInputStream(file)) {
                StreamCopier.copy$default(CopierHolder.copier, fileStream, requestStream, 8192, null, 8, null);
            }
            return new BaseResponse(ServerHelper.readResponse(Companion, con));
        } catch (DownloadException e) {
            throw new ConnectionException(new IOException(e));
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new ConnectionException(e);
        } catch (JSONException e) {
            throw new ApiException(e);
        }
    }

    public static final List getValidTypes() {
        return ServerEndpoints.getEndpoints();
    }

    public static final DateTimeFormatter getIsoFormatter() {
        return isoFormatter;
    }
/**
 * Send the "IA-Token" header on every authenticated request,
 * once a session has been established via [login].
 */
    private final void applyAuthToken(HttpURLConnection connection) {
        String token = this.authToken;
        if (token != null) {
            connection.setRequestProperty("IA-Token", token);
        }

    }

    /**
     * Streams a GET body into a temp file, reporting progress, then checks the file's MD5 and
     * moves it to destFile; on any failure destFile is left as it was and the temp file is
     * deleted. Network read errors surface as ConnectionException, while local file errors surface
     * as DownloadException.
     */
    private final void downloadToFile(String endpoint, File destFile, Md5FileHash expectedHash, ProgressListener progressListener, Map headers) throws
            ConnectionException, DownloadException, HashMismatchException {
        // Timeouts are fixed at 30 and 30 for every download; if opening fails, nothing has been
        // created yet.
        InputStream inStream = this.openGetStream(endpoint, headers, 30, 30);

        File tempFile = null;
        FileOutputStream outStream = null;
        boolean moved = false;
        try {
            try {
                // Writing to a temp file first means destFile is touched only after the full body
                // has arrived and passed the hash check.
                tempFile = File.createTempFile("ia_client_download", (String)null, this.tempDir);
                Intrinsics.checkNotNullExpressionValue(tempFile, "createTempFile(\"ia_clien…download\", null, tempDir)");
                outStream = new FileOutputStream(tempFile);
            } catch (IOException e) {
                throw new DownloadException(e);
            }

            byte[] buffer = new byte[8192];
            // Running total of bytes written, passed to onProgress; chunks of 8192 and then 1000
            // bytes give calls with 0, 8192 and 9192.
            int meters = 0;

            // Starts at 0, so the first pass writes nothing and reports 0 before the first read.
            int read = 0;

            while(true) {
                try {
                    outStream.write(buffer, 0, read);
                    meters += read;
                    if (progressListener != null) {
                        progressListener.onProgress(meters);
                    }
                } catch (IOException e) {
                    throw new DownloadException(e);
                }

                try {
                    read = inStream.read(buffer);
                } catch (IOException e) {
                    throw new ConnectionException(e);
                }

                // -1 marks end of stream; the output is closed before hashing so every byte is on
                // disk when the MD5 is computed.
                if (-1 == read) {
                    try {
                        outStream.close();
                        Md5FileHash actualMd5 = app.inspections.store.Md5FileHash.factory.fromFile(tempFile);
                        // Every caller in this class passes a non-null hash, so for them the check
                        // always runs.
                        if (expectedHash != null) {
                            if (!Intrinsics.areEqual(actualMd5, expectedHash)) {
                                throw new HashMismatchException(expectedHash, actualMd5);
                            }
                        }

                        // moved is set only after moveFile returns, so a failed move still leaves
                        // the temp file to be deleted in finally.
                        ServerHelper.moveFile(Companion, tempFile, destFile);
                        moved = true;
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new DownloadException(e);
                    }
                }
            }
        } finally {
            // Runs on every exit, including a hash mismatch: both streams are closed and the temp
            // file is removed unless it was moved.
            IoUtils.closeQuietly(outStream);
            IoUtils.closeQuietly(inStream);
            if (!moved && tempFile != null) {
                tempFile.delete();
            }
        }
    }

    /**
     * Opens a GET on baseUrl plus endpoint with the session token and the caller's headers, and
     * returns the body stream without checking the status code.
     */
    private final InputStream openGetStream(String endpoint, Map headers, int connectTimeout, int readTimeout) throws ConnectionException {
        try {
            URL url = new URL(this.baseUrl + endpoint);
            HttpURLConnection con = this.connectionFactory.openConnection(url, connectTimeout, readTimeout);
            this.applyAuthToken(con);
            // Every header entry is set before the request method and connect, while the request
            // can still be changed.
            Iterator headerIterator = headers.entrySet().iterator();

            while(true) {
                if (!headerIterator.hasNext()) {
                    con.setRequestMethod("GET");
                    con.setDoInput(true);
                    con.connect();
                    // Asking for the response code sends the request and reads the status, and
                    // getErrorStream only yields a stream after that and only for an error status.
                    // The code itself is not kept, so callers can tell an error body apart only by
                    // its content.
                    con.getResponseCode();
                    // An error body, when present, is returned in place of the regular body.
                    InputStream errorStream = con.getErrorStream();
                    InputStream stream = errorStream;
                    if (errorStream == null) {
                        stream = con.getInputStream();
                    }

                    // With neither stream available, the IOException is turned into
                    // ConnectionException by the catch below.
                    if (stream == null) {
                        throw new IOException("Cannot open connection input stream");
                    }

                    return stream;
                }

                Entry header = (Entry)headerIterator.next();
                con.setRequestProperty((String)header.getKey(), (String)header.getValue());
            }
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new ConnectionException(e);
        }
    }

    /**
     * Uses a 10 connect timeout with a 120 read timeout, the longest read timeout here together
     * with getConfig's, and parses the reply as an OrderResponse.
     */
    public final BaseResponse optimizeRoute(RouteCoordinatesPayload request) throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        return new OrderResponse(this.postJson("optimize-route", request, 10, 120));
    }

    @Override
    public BaseResponse saveRoute(RoutePayload request) throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        // The route id goes into the path and the payload is sent as the body too.
        JSONObject response = this.postJson("save-route/" + request.getRouteId(), request, 10, 10);
        return new BaseResponse(response);
    }

    /**
     * Downloads company-property-photo/<id> into destFile with an MD5 check and progress
     * callbacks; the id is appended as is, without URL encoding.
     */
    @Override
    public void uploadFile(String companyPropertyPhotoId, File destFile, Md5FileHash md5Hash, ProgressListener progressListener) throws ConnectionException, DownloadException, HashMismatchException {
        Intrinsics.checkNotNullParameter(companyPropertyPhotoId, "companyPropertyPhotoId");
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        Intrinsics.checkNotNullParameter(md5Hash, "md5Hash");
        this.downloadToFile("company-property-photo/" + companyPropertyPhotoId, destFile, md5Hash, progressListener, MapsKt.emptyMap());
    }

    /**
     * Downloads inspection-attachment/<id> into destFile, checking the MD5 and reporting progress.
     */
    @Override
    public void uploadFileById(long id, File destFile, Md5FileHash md5Hash, ProgressListener progressListener) throws ConnectionException, DownloadException, HashMismatchException {
        StringBuilder endpoint = new StringBuilder();
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        Intrinsics.checkNotNullParameter(md5Hash, "md5Hash");
        this.downloadToFile(endpoint.append("inspection-attachment/").append(id).toString(),
                destFile, md5Hash, progressListener, MapsKt.emptyMap());
    }

    /**
     * Fetches formade-render-data/new-event/<inspectionId> into memory, checks the MD5 of the raw
     * bytes when a hash is given, and returns them decoded as UTF-8.
     */
    @Override
    public String buildUrl(long inspectionId, Md5FileHash md5Hash) {
        try {
            byte[] data = this.fetchBytes("formade-render-data/new-event/" + inspectionId, MapsKt.emptyMap(), 30, 30);
            Md5FileHash actualHash = app.inspections.store.Md5FileHash.factory.fromBytes(data);
            if (md5Hash != null) {
                if (!Intrinsics.areEqual(actualHash, md5Hash)) {
                    throw new HashMismatchException(md5Hash, actualHash);
                }
            }

            Charset charset = Charsets.UTF_8;
            return new String(data, charset);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public BaseResponse submitInspection(InspectionPayload request) throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        return new BaseResponse(this.postJson("uploadinspection", request, 30, 30));
    }

    /**
     * Fetches inspection-list with a 120 read timeout and parses it as an InspectionListResponse.
     */
    @Override
    public InspectionListResponse getConfig() throws ConnectionException, ApiException {
        return new InspectionListResponse(this.fetchJson("inspection-list", MapsKt.emptyMap(), 30, 120));
    }

    /**
     * Uploads the signature file with PUT to inspectionsignature/<inspectionId>.
     */
    @Override
    public BaseResponse uploadSignature(long inspectionId, File signatureFile) throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(signatureFile, "signatureFile");
        return this.putFile("inspectionsignature/" + inspectionId, signatureFile, 30, 30);
    }

    /**
     * Fetches the routes endpoint and parses it as a RoutesResponse.
     */
    @Override
    public RoutesResponse getProfile() throws ConnectionException, ApiException {
        JSONObject json = this.fetchJson("routes", MapsKt.emptyMap(), 30, 30);
        return new RoutesResponse(json);
    }

    /**
     * Fetches inspection/<id> and parses it as an InspectionDetailResponse.
     */
    @Override
    public InspectionDetailResponse fetchInspectionStatus(long id) throws ConnectionException, ApiException {
        StringBuilder endpoint = new StringBuilder();
        return new InspectionDetailResponse(this.fetchJson(endpoint.append("inspection/").append(id).toString(),
                MapsKt.emptyMap(), 30, 30));
    }

    @Override
    public AuthResponse login(String username, String password, String token,
                              boolean inspector, DeviceInfo deviceInfo,
                              ServerValidationRegistrar serverValidationRegistrar) throws
            ConnectionException, InternalClientException, ApiException {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(serverValidationRegistrar, "serverValidationRegistrar");
        // Clearing first keeps the old token off the authenticate request, and if that request
        // throws, the client is left with no token at all.
        this.authToken = null;
        JSONObject content = this.postJson("authenticate", new LoginPayload(username, password, token,
                inspector, deviceInfo), 30, 30);
        AuthResponse response = new AuthResponse(content);
        // Stored whether or not the response reports success, so the next requests carry whatever
        // token this response held.
        this.authToken = response.getAuthToken();
        if (response.isSuccess() && response.getAccountDescriptor() != null) {
            // The account the server confirmed is stored with the password that worked.
            serverValidationRegistrar.validateAccountPassword(password, response.getAccountDescriptor());
        }

        return response;
    }

    /**
     * Fetches image-labels, adding an X-Since header when the last sync time formats to a non-null
     * string; otherwise the request goes without it.
     */
    @Override
    public ImageLabelsResponse fetchChanges(Date lastSyncTime) throws ConnectionException, ApiException {
        Map headers = (Map)(new HashMap());
        String dateStr = Companion.format(lastSyncTime);
        if (dateStr != null) {
            headers.put("X-Since", dateStr);
        }

        return new ImageLabelsResponse(this.fetchJson("image-labels", headers, 30, 30));
    }

    /**
     * Downloads verified-photo/<id> into destFile with an MD5 check and no progress callbacks.
     */
    @Override
    public void uploadPhoto(long id, File destFile, Md5FileHash md5Hash) throws ConnectionException, DownloadException, HashMismatchException {
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        Intrinsics.checkNotNullParameter(md5Hash, "md5Hash");
        this.downloadToFile("verified-photo/" + id, destFile, md5Hash, (ProgressListener)null,
                MapsKt.emptyMap());
    }

    /**
     * Same steps as buildUrl, for formade-render-data/event/<eventId>; the eventId is appended
     * without URL encoding.
     */
    @Override
    public String buildPath(String eventId, Md5FileHash md5Hash) {
        try {
            StringBuilder endpoint = new StringBuilder();
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            byte[] data = this.fetchBytes(endpoint.append("formade-render-data/event/").append(eventId).toString(),
                    MapsKt.emptyMap(), 30, 30);
            Md5FileHash actualHash = app.inspections.store.Md5FileHash.factory.fromBytes(data);
            if (md5Hash != null) {
                if (!Intrinsics.areEqual(actualHash, md5Hash)) {
                    throw new HashMismatchException(md5Hash, actualHash);
                }
            }

            Charset charset = Charsets.UTF_8;
            return new String(data, charset);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The global image id is form-encoded as UTF-8 before it goes into the path, so "a b/c"
     * becomes "a+b%2Fc"; the numeric id goes in as is.
     */
    @Override
    public BaseResponse uploadTemplate(long id, String globalImageId, File imageFile) throws
            UnsupportedEncodingException, ConnectionException, ApiException {
        StringBuilder path = new StringBuilder();
        Intrinsics.checkNotNullParameter(globalImageId, "globalImageId");
        Intrinsics.checkNotNullParameter(imageFile, "imageFile");
        return this.putFile(path.append("inspectionimage/").append(id).append("/").append(URLEncoder.encode(globalImageId, "UTF-8")).toString(), imageFile, 30, 30);
    }

    /**
     * Same steps as buildUrl, for formade-render-data/main/<id>.
     */
    @Override
    public String buildDownloadUrl(long id, Md5FileHash md5Hash) {
        try {
            byte[] data = this.fetchBytes("formade-render-data/main/" + id, MapsKt.emptyMap(), 30, 30);
            Md5FileHash actualHash = app.inspections.store.Md5FileHash.factory.fromBytes(data);
            if (md5Hash != null) {
                if (!Intrinsics.areEqual(actualHash, md5Hash)) {
                    throw new HashMismatchException(md5Hash, actualHash);
                }
            }

            Charset charset = Charsets.UTF_8;
            return new String(data, charset);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Downloads formade-template/<id> into destFile with an MD5 check and no progress callbacks.
     */
    @Override
    public void downloadFile(long id, Md5FileHash md5Hash, File destFile) throws
            ConnectionException, DownloadException, HashMismatchException {
        Intrinsics.checkNotNullParameter(md5Hash, "md5Hash");
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        this.downloadToFile("formade-template/" + id, destFile, md5Hash, (ProgressListener)null, MapsKt.emptyMap());
    }

    /**
     * Fetches image-label-groups with the same optional X-Since header as fetchChanges.
     */
    @Override
    public ImageLabelGroupsResponse fetchUpdates(Date lastSyncTime) throws ConnectionException, ApiException {
        Map headers = (Map)(new HashMap());
        String dateStr = Companion.format(lastSyncTime);
        if (dateStr != null) {
            headers.put("X-Since", dateStr);
        }

        return new ImageLabelGroupsResponse(this.fetchJson("image-label-groups", headers, 30, 30));
    }

    @Override
    public BaseResponse postEvent(InspectionEventPayload request) throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        return new BaseResponse(this.postJson("upload-event", request, 30, 30));
    }

    /**
     * Like saveRoute, the route id goes into the path and the payload is sent as the body too,
     * with 10 and 10 timeouts.
     */
    public final BaseResponse deleteRoute(RouteIdPayload request) throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        JSONObject response = this.postJson("delete-route/" + request.getRouteId(), request, 10, 10);
        return new BaseResponse(response);
    }

    public final AspenDataResponse getAspenData() throws ConnectionException, ApiException {
        return new AspenDataResponse(this.fetchJson("aspen-data", MapsKt.emptyMap(), 30, 30));
    }

    /**
     * Sends the contact query as a JSON POST body to aspen-contacts and wraps the reply in a
     * ContactResult.
     */
    public final ContactResult searchAspenContacts(ContactQuery query) throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(query, "query");
        return new ContactResult(this.postJson("aspen-contacts", query, 30, 30));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception is thrown as
        // it is; the RuntimeException return type only lets callers write throw sneakyThrow(...),
        // since the method never returns normally.
        throw (T) thrown;
    }

}
