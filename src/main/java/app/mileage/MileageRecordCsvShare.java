/*
 * Shares mileage records as a CSV attachment. shareRecords first writes the CSV to the file
 * returned by MileageRecordProvider, then opens a chooser for an ACTION_SEND intent that points at
 * that provider's content URI, so the receiving app reads the freshly written file. The write must
 * finish before the intent goes out; a write failure propagates and nothing is shared.
 */
package app.mileage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.galsabex.android.R;
import com.galsabex.android.contentproviders.MileageRecordProvider;

import app.util2.StringExtensionsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class MileageRecordCsvShare {

    private final Intent buildShareIntent(Resources resources) {
        String subject = resources.getString(R.string.mileage_tracking_email_subject);
        String authority = resources.getString(R.string.mileage_records_provider_authority);
        // The authority is read from resources, so it has to match the authority the provider is
        // registered under for the receiving app to resolve this URI.
        String path = "content://" + authority + "/mileage_records.csv";
        Uri parse;
        String type = (parse = Uri.parse(path)).toString();
        // The MIME type is looked up from the URI's lower-cased extension. getMimeTypeFromExtension
        // returns null for anything it does not recognise.
        path = StringExtensionsKt.lowercaseExtension(type);
        String mimeTypeWithFileExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.STREAM", parse);
        intent.setType(mimeTypeWithFileExtension);
        // Without this flag the chosen app gets no read access to the provider and could not open
        // the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private final void writeCsvFile(Context context, List mileageRecords) {
        try {
            File recordsFile = MileageRecordProvider.Companion.getFile(context);
            // FileOutputStream truncates the file first, so each share replaces the previous
            // export entirely.
            FileOutputStream stream = new FileOutputStream(recordsFile);
            try {
                byte[] bytes = MileageRecordCsv.toCsv(mileageRecords).getBytes(Charsets.UTF_8);
                stream.write(bytes);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(stream, e);
                }
            }
            CloseableKt.closeFinally(stream, null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void shareRecords(Context context, List mileageRecords) {
        writeCsvFile(context, mileageRecords);
        Resources resources = context.getResources();
        Intent shareIntent = buildShareIntent(resources);
        Intent shareTitle = Intent.createChooser(shareIntent, "Share ExampleApp mileage records");
        // startActivity throws when no app can handle the chooser intent; the toast tells the user
        // instead of letting the exception escape.
        try {
            context.startActivity(shareTitle);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "There are no appropriate apps available!", Toast.LENGTH_SHORT).show();
        }

    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
