/*
 * Resolves the path of upload_records.csv in the app's cache directory. Nothing is created on
 * disk, and each call returns a new File for that path.
 */
package cache;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UploadRecordsFile {
    private UploadRecordsFile() {
    }

    public UploadRecordsFile(DefaultConstructorMarker marker) {
        this();
    }

    public final File getFile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new File(context.getCacheDir(), "upload_records.csv");
    }
}
