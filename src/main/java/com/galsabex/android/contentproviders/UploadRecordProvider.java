package com.galsabex.android.contentproviders;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

import cache.CsvContentProvider;
import cache.UploadRecordsFile;

/**
 * Shares one fixed upload record file with other apps; every URI gets the same file.
 */
public final class UploadRecordProvider extends CsvContentProvider {
    public static final UploadRecordsFile Companion = new UploadRecordsFile(null);

    /**
     * Hands off the upload record file for reading; the URI and mode are not used.
     *
     * @param uri  URI being accessed
     * @param mode Mode for file access
     * @return Read-only descriptor of the upload record file
     * @throws FileNotFoundException if the file cannot be opened
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Always opened read-only regardless of the requested mode.
        return ParcelFileDescriptor.open(Companion.getFile(getContext()), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
