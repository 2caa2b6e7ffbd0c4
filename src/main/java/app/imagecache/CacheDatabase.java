/*
 * Keeps per-image cache records in a single SQLite table: EXIF header bytes, file size, pixel hash
 * and the millisecond time the record was made. One shared instance comes from getInstance. save
 * replaces an image's rows, findByImageId reads the first match into a CacheEntry, and
 * deleteOlderThan prunes by creation time. Any schema version change drops and recreates the
 * table, which discards the cached rows.
 */
package app.imagecache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.util.Date;

class CacheDatabase extends SQLiteOpenHelper {

    private static final String RECORD_TABLE = "record";

    private static final String RECORD_COLUMN_ID = "_id";
    private static final String RECORD_COLUMN_IMAGE_ID = "image_id";
    private static final String RECORD_COLUMN_HASH_CREATION_TIMESTAMP = "hash_creation_timestamp";
    private static final String RECORD_COLUMN_FILE_SIZE = "file_size";
    private static final String RECORD_COLUMN_BITMAP_HASH = "bitmap_hash";
    private static final String RECORD_COLUMN_EXIF_METADATA = "exif_metadata";

    public static synchronized CacheDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private CacheDatabase(Context applicationContext) {
        // SQLiteOpenHelper compares this version 3 with the one stored in the file and calls
        // onUpgrade or onDowngrade when they differ.
        super(applicationContext, "ihdd2", null, 3);
    }

    /**
     * @param days remove all records older than this number of days from the cache
     */
    void deleteOlderThan(int days) {
        // A day is 86,400,000 ms, so with days = 7 the cutoff is now minus 604,800,000 ms. Only
        // rows stamped strictly earlier are removed, so days = 0 clears everything stamped before
        // this moment.
        long timestamp = new Date().getTime() - (86400000L * days);

        SQLiteDatabase db = getWritableDatabase();
        db.delete(RECORD_TABLE, RECORD_COLUMN_HASH_CREATION_TIMESTAMP + "<" + timestamp, null);
    }

    /**
     * @param imageId id of the image whose cached record to return
     * @return the stored record for the image or null if no record could be found for the id
     */
    @Nullable
    CacheEntry findByImageId(long imageId) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(
                RECORD_TABLE,
                null,
                RECORD_COLUMN_IMAGE_ID +"="+imageId,
                null,
                null,
                null,
                null
            );

        // When no row matches, the cursor is closed here; it is also closed on every other return
        // path, so no caller ever has to close it.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        int exifColIndex = cursor.getColumnIndex(RECORD_COLUMN_EXIF_METADATA);
        int dateColIndex = cursor.getColumnIndex(RECORD_COLUMN_HASH_CREATION_TIMESTAMP);
        int sizeColIndex = cursor.getColumnIndex(RECORD_COLUMN_FILE_SIZE);
        int hashColIndex = cursor.getColumnIndex(RECORD_COLUMN_BITMAP_HASH);
        // If any of the four columns is missing from the schema, the method returns null instead
        // of failing inside the getters.
        if (exifColIndex < 0 || dateColIndex < 0 || sizeColIndex < 0 || hashColIndex < 0) {
            cursor.close();
            return null;
        }

        byte[] exifData = cursor.getBlob(exifColIndex);
        long timestamp = cursor.getLong(dateColIndex);
        long fileSize = cursor.getLong(sizeColIndex);
        String bitmapHash = cursor.getString(hashColIndex);

        cursor.close();

        return new CacheEntry(imageId, exifData, timestamp, fileSize, bitmapHash);
    }

    void save(CacheEntry entry) {
        SQLiteDatabase db = getWritableDatabase();

        // Deleting first keeps at most one row per image id, since image_id has no unique
        // constraint. Otherwise findByImageId would read whichever matching row came first.
        db.delete(RECORD_TABLE, RECORD_COLUMN_IMAGE_ID+"="+entry.imageId, null);

        ContentValues cv = new ContentValues();
        cv.put(RECORD_COLUMN_IMAGE_ID, entry.imageId);
        cv.put(RECORD_COLUMN_HASH_CREATION_TIMESTAMP, entry.timestamp);
        cv.put(RECORD_COLUMN_FILE_SIZE, entry.fileSize);
        cv.put(RECORD_COLUMN_EXIF_METADATA, entry.exifMetadata);
        cv.put(RECORD_COLUMN_BITMAP_HASH, entry.bitmapHash);
        db.insert(RECORD_TABLE, null, cv);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE "+RECORD_TABLE+" ("+
                RECORD_COLUMN_ID+" INTEGER PRIMARY KEY, "+
                RECORD_COLUMN_IMAGE_ID +" INTEGER, "+
                RECORD_COLUMN_HASH_CREATION_TIMESTAMP +" INTEGER, "+
                RECORD_COLUMN_FILE_SIZE +" INTEGER, "+
                RECORD_COLUMN_BITMAP_HASH +" TEXT, "+
                RECORD_COLUMN_EXIF_METADATA + " BLOB"+
                ")");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+RECORD_TABLE);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+RECORD_TABLE);
        onCreate(db);
    }

    /**
     * It is built from the application context, so the singleton does not keep an Activity alive.
     * getInstance is synchronized, so concurrent first calls create only one instance.
     */
    private static CacheDatabase instance;
}
