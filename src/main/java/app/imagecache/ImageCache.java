/*
 * Public front for the image cache: it builds CacheEntry records from an image file and passes
 * reads, writes and pruning to the shared CacheDatabase.
 */
package app.imagecache;

import android.content.Context;

import java.io.File;
import java.util.Date;

public class ImageCache {

    private final CacheDatabase database;

    public ImageCache(Context context) {
        database = CacheDatabase.getInstance(context);
    }

    public void deleteOlderThan(int days) {
        database.deleteOlderThan(days);
    }

    public CacheEntry getEntry(long imageId) {
        return database.findByImageId(imageId);
    }

    public void storeImage(long imageId, File imageFile) {
        // The EXIF bytes and the hash become null when reading or decoding fails, and the record
        // is still saved.
        byte[] exifData = ImageFileUtils.readExifBytes(imageFile);
        long timestamp = new Date().getTime();
        long imageSize = imageFile.length();
        String imageHash = ImageFileUtils.computeBitmapHash(imageFile);

        CacheEntry entry = new CacheEntry(imageId, exifData, timestamp, imageSize, imageHash);
        database.save(entry);
    }
}
