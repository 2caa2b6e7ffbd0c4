/*
 * Helpers for server selection, ISO date conversion and download I/O. The server name comes from a
 * Labeled label and is matched against ApiClient2.getValidTypes(). The first entry of that list is
 * the default for lookups, for the default check and for out-of-range selection. Dates pass
 * through ApiClient2's ISO formatter. Other classes reach the private move and response-reading
 * methods through the static forwarders at the end, which take the helper instance as their first
 * argument.
 */
package app.sync;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.errors.DownloadException;
import app.errors.NonJsonResponseException;
import app.inspections.store.AppPreferences;
import org.json.JSONException;
import org.json.JSONObject;
import app.photo.AppUtils;

public final class ServerHelper {
    private ServerHelper() {
    }

    /**
     * Linear search by name. When the label matches no entry, the first valid type is returned, so
     * the list must not be empty or get(0) throws. For example, the label "dev9" with no such name
     * yields the first entry.
     */
    private final NamedUrl findEndpoint(Labeled persistedAppStateProvider) {
        String iaServerFormat = persistedAppStateProvider.getLabel();
        List list = ApiClient2.getValidTypes();
        for (  NamedUrl namedUrl : (List<NamedUrl>) list) {
            if (Intrinsics.areEqual(namedUrl.getName(), iaServerFormat)) {
                return namedUrl;
            }
        }
        return (NamedUrl) ApiClient2.getValidTypes().get(0);
    }

    private final File getCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        return cacheDir;
    }

    /**
     * Tries a rename first, which can fail, for example across file systems. If rename returns
     * false, it copies the bytes and then deletes the source, so a failed delete throws while
     * leaving both files in place. A missing parent directory is created first.
     */
    private final void moveFileOrCopy(File source, File target) throws DownloadException {
        String iaServerDescription;
        File parent = target.getParentFile();
        if (parent == null) {
            iaServerDescription = "Target directory is null".toString();
            throw new DownloadException(iaServerDescription);
        } else if (!parent.exists() && !parent.mkdirs()) {
            String errorMessage = "Cannot create target directory".toString();
            throw new DownloadException(errorMessage);
        } else if (source.renameTo(target)) {
        } else {
            // Renaming failed, so copy the file and delete the source.
            try {
                AppUtils.INSTANCE.copyFile(source, target);
                if (source.delete()) {
                } else {
                    String errorMessage2 = "Unable to delete source file".toString();
                    throw new DownloadException(errorMessage2);
                }
            } catch (IOException exception) {
                throw new DownloadException(exception);
            }
        }
    }

    /**
     * Reads the whole body, preferring the error stream so that error responses are parsed too,
     * and disconnects even when reading throws. Lines are joined without separators, so "{" and
     * "\"ok\":true}" become "{\"ok\":true}", which JSON parsing accepts. A body that is not JSON
     * is reported together with its raw text.
     */
    private final JSONObject readResponseBody(HttpURLConnection connection) throws IOException, NonJsonResponseException {
        StringBuilder sb = new StringBuilder();
        try {
            connection.connect();
            // Android's connection reads the response in getErrorStream; the JDK's only once asked for it.
            connection.getResponseCode();
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                errorStream = connection.getInputStream();
            }
            if (errorStream == null) {
                throw new IOException("Cannot open connection input stream");
            }
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream))) {
                for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                    sb.append(readLine);
                }
            }
        } finally {
            connection.disconnect();
        }
        String sb2 = sb.toString();
        String responseBodyString = sb2;
        Intrinsics.checkNotNullExpressionValue(responseBodyString, "serverResponse.toString()");
        try {
            return new JSONObject(responseBodyString);
        } catch (JSONException e) {
            throw new NonJsonResponseException(e, responseBodyString);
        }
    }

    /**
     * Null input or any parse failure yields null instead of throwing. Instant.from also fails,
     * and so yields null, when the parsed text lacks the fields needed to fix an instant.
     */
    public final Date parseDate(String isoTimestamp) {
        Date date;
        if (isoTimestamp == null) {
            return null;
        }
        try {
            TemporalAccessor parsed2 = ApiClient2.getIsoFormatter().parse(isoTimestamp);
            date = Date.from(Instant.from(parsed2));
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    public final String getServerName(Labeled persistedAppStateProvider) {
        Intrinsics.checkNotNullParameter(persistedAppStateProvider, "persistedAppStateProvider");
        return findEndpoint(persistedAppStateProvider).getName();
    }

    public final boolean isDefaultServer(Labeled persistedAppStateProvider) {
        Intrinsics.checkNotNullParameter(persistedAppStateProvider, "persistedAppStateProvider");
        if (findEndpoint(persistedAppStateProvider) == ApiClient2.getValidTypes().get(0)) {
            return true;
        }
        return false;
    }

    /**
     * Index 0 and any index outside 1 to size-1 store the first entry's name. With, say, 11
     * entries, index 3 stores the fourth name, while index 11 or -1 stores the first.
     */
    public final void selectServer(Context context, int index) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppPreferences.Companion.getInstance(context).setIaServerName((index < 1 || index >= ApiClient2.getValidTypes().size()) ? ((NamedUrl) ApiClient2.getValidTypes().get(0)).getName() : ((NamedUrl) ApiClient2.getValidTypes().get(index)).getName());
    }

    /**
     * Interprets the date in the device's default time zone before formatting; null gives null,
     * mirroring parseDate.
     */
    public final String format(Date date) {
        if (date == null) {
            return null;
        }
        return ApiClient2.getIsoFormatter().format(ZonedDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()));
    }

    public ServerHelper(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Static forwarders that let code outside this class call the private methods on a given
     * helper instance.
     */
    public static final NamedUrl findEndpointFor(ServerHelper helper, Labeled labeled) {
        return helper.findEndpoint(labeled);
    }

    public static final File cacheDirFor(ServerHelper helper, Context context) {
        return helper.getCacheDir(context);
    }

    public static final void moveFile(ServerHelper helper, File file, File file2) throws DownloadException {
        helper.moveFileOrCopy(file, file2);
    }

    public static final JSONObject readResponse(ServerHelper helper, HttpURLConnection httpURLConnection) throws IOException, NonJsonResponseException {
        return helper.readResponseBody(httpURLConnection);
    }
}
