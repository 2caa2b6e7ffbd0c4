package com.galsabex.android.contentproviders;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import cache.CsvContentProvider;
import cache.MileageRecordsFile;

/**
 * ContentProvider to provide access to mileage record data
 */
public final class MileageRecordProvider extends CsvContentProvider {

    /**
     * Holds the file lookup used by openFile; the file comes only from the context, never from the
     * request.
     */
    public static final MileageRecordsFile Companion = new MileageRecordsFile(null);

    /**
     * Hands off the mileage record file for reading; the URI and mode are not used.
     *
     * @param uri  URI being accessed
     * @param mode Mode for file access
     * @return Read-only descriptor of the mileage record file
     * @throws FileNotFoundException if the file cannot be opened
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Every URI maps to this same single file, so any path under this provider gives the same
        // data.
        File file = Companion.getFile(getContext());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
