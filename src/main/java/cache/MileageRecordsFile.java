/*
 * Resolves the path of mileage_records.csv inside the app's cache directory. Building the File
 * creates nothing on disk, and each call returns a fresh File for the same path.
 */
package cache;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MileageRecordsFile {
    private MileageRecordsFile() {
    }

    public MileageRecordsFile(DefaultConstructorMarker marker) {
        this();
    }

    public final File getFile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new File(context.getCacheDir(), "mileage_records.csv");
    }
}
