/*
 * ContentProvider whose only working operation is getType. It takes an extension from the full URI
 * string through lowercaseExtension and asks MimeTypeMap for the matching MIME type, which is null
 * when MimeTypeMap knows none. Query, insert, update and delete change nothing and return null or
 * zero rows, and onCreate reports false.
 */
package cache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.util2.StringExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public class CsvContentProvider extends ContentProvider {
    public CsvContentProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String extension = StringExtensionsKt.lowercaseExtension(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
