/*
 * Shares the upload records as a CSV file. shareRecords first writes CsvExporter's text as UTF-8
 * to the file returned by UploadRecordProvider. It then starts a chooser for an ACTION_SEND intent
 * whose stream is a content URI under the provider authority read from resources. The file is
 * written before the intent is built and started. DATE_FORMAT is also reached by CsvExporter
 * through COMPANION.
 */
package app.uploadsummary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.galsabex.android.R;
import com.galsabex.android.contentproviders.UploadRecordProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.util2.StringExtensionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class UploadRecordSharer {
    public static final DateFormatHolder COMPANION = new DateFormatHolder(null);
    /**
     * Locale.US keeps the date text the same whatever the device locale. SimpleDateFormat keeps
     * internal state and is not thread-safe, so this shared instance must be used from one thread
     * at a time.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);

    public static final SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }

    private final Intent createShareIntent(Resources resources) {
        String string = resources.getString(R.string.upload_records_email_subject);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ad_records_email_subject)");
        String string2 = resources.getString(R.string.upload_records_provider_authority);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st\u2026cords_provider_authority)");
        // The file name in the URI supplies the csv extension that the MIME lookup below relies
        // on.
        Uri uri = Uri.parse("content://" + string2 + "/upload_records.csv");
        String string3 = uri.toString();
        Intrinsics.checkNotNullExpressionValue(string3, "uri.toString()");
        // The MIME type is looked up from the URI's lower-cased extension; a null result leaves the
        // intent type unset.
        String string4 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringExtensionsKt.lowercaseExtension(string3));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", string);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType(string4);
        // Lets the app that receives the intent read the content URI without a permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * FileOutputStream truncates an existing file, so each share replaces the previous contents.
     */
    private final void writeRecordsFile(Context context, List list) {
        try {
            File file = UploadRecordProvider.Companion.getFile(context);

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The stream is closed on both the success and the failure path. closeFinally keeps
            // the original error and adds any close failure to it as suppressed.
            try {
                byte[] bytes = CsvExporter.toCsv(list).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                fileOutputStream.write(bytes);
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, throwable);
                }
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Throwable throwable) {
            // Any failure, including an IOException, is rethrown unchanged, so shareRecords stops
            // before any intent is started.
            throw sneakyThrow(throwable);
        }
    }

    public final void shareRecords(Context context, List list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "uploadRecords");
        this.writeRecordsFile(context, list);
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        Intent intent = Intent.createChooser(this.createShareIntent(resources), "Share FieldAudit upload records");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            // When no app can handle the chooser, the user sees only a short toast and the written
            // file stays in place.
            Toast.makeText(context, "There are no appropriate apps available!", Toast.LENGTH_SHORT).show();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
