package app.imagecache;

/**
 * What the image cache keeps of one image when it is stored: its EXIF header bytes, the time of
 * storing, the file size and the hash of its pixels.
 */
public final class CacheEntry {
    public final long imageId;
    public final byte[] exifMetadata;
    public final long timestamp;
    public final long fileSize;
    public final String bitmapHash;

    public CacheEntry(long imageId, byte[] exifMetadata, long timestamp, long fileSize, String bitmapHash) {
        this.imageId = imageId;
        this.exifMetadata = exifMetadata;
        this.timestamp = timestamp;
        this.fileSize = fileSize;
        this.bitmapHash = bitmapHash;
    }
}
