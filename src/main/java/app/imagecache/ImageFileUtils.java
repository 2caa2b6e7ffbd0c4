package app.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.inspections.store.Md5FileHash;

/**
 * Helpers for hashing image pixels and extracting the JPEG header segments stored in the cache.
 */
public class ImageFileUtils {

    /**
     * Hashes the decoded pixel data of an image file.
     * @param file the image file to hash
     * @return the calculated hash, or null if bitmap decoding fails
     */
    @Nullable
    public static String computeBitmapHash(File file)
    {
        try {
            // decodeFile returns null on failure; the resulting NullPointerException is caught
            // below and yields null.
            Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath());
            // Row bytes include any row padding, so the buffer fits exactly what
            // copyPixelsToBuffer writes.
            int bytesCount = image.getRowBytes() * image.getHeight();
            ByteBuffer pixels = ByteBuffer.allocate(bytesCount);
            image.copyPixelsToBuffer(pixels);
            byte[] byteArray = pixels.array();
            // The hash covers decoded pixels only, so two files with the same image but different
            // metadata hash the same.
            return Md5FileHash.factory.fromBytes(byteArray).getHex();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static byte[] readExifBytes(File file) {
        // A missing or unreadable file yields null instead of throwing.
        try (FileInputStream fis = new FileInputStream(file)) {
            return readExifSegments(fis);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the header segments of a JPEG file (within its first 2048 bytes)
     * and returns them as a byte array.
     * @param fis Opened input stream to read from
     * @return Array of bytes up to (not including) the start-of-scan marker,
     * at most 2048 bytes, or <b>null</b> if nothing could be read or no segment was recognized.
     */
    @Nullable
    public static byte[] readExifSegments(InputStream fis) {

        try {
            byte[] bytes = new byte[2048];
            // A single read may return fewer than 2048 bytes; unfilled bytes stay zero and stop
            // the segment walk.
            int length = fis.read(bytes);

            if (length < 1) {
                return null;
            }

            int offset = 0;
            // Walks marker by marker until start-of-scan, an unrecognized marker, or the end of
            // the buffer.
            while (!isStartOfScan(bytes, offset) && offset < bytes.length) {
                int segLength = segmentLength(bytes, offset);
                if (segLength > 0) {
                    offset += segLength;
                } else {
                    // A zero length means an unknown marker or truncated data; the walk stops with
                    // what was parsed so far.
                    break;
                }
            }

            if (offset > 0) {
                // A segment's declared length may reach past the buffer, so the copy is clamped to
                // 2048 bytes.
                int resLength = Math.min(bytes.length, offset);
                byte[] res = new byte[resLength];
                System.arraycopy(bytes, 0, res, 0, resLength);

                return res;
            }
        } catch (IOException e) {
            return null;
        }

        return null;
    }

    /**
     * Big-endian 16-bit read, e.g. bytes 0x01 0x2C give 300; returns 0 if both bytes are not
     * available.
     */
    public static int readUnsignedShort(byte[] bytes, int offset) {

        if (offset + 2 > bytes.length) {
            return 0;
        }

        return (bytes[offset] & 0xFF) * 256 + (bytes[offset + 1] & 0xFF);
    }

    /**
     * Returns the total byte length of the marker at pos, including the 2 marker bytes, or 0 if
     * the marker is not handled.
     */
    private static int segmentLength(byte[] bytes, final int pos) {

        if (pos + 2 > bytes.length) {
            return 0;
        }

        if (bytes[pos] != (byte)0xFF) {
            return 0;
        }

        int second = bytes[pos + 1] & 0xFF;
        // RSTn | SOI | EOI
        if (0xD0 <= second && second <= 0xD9) {
            // These standalone markers carry no length field, so only the 2 marker bytes are
            // skipped.
            return 2;
        } else
        // APPn | SOF0 | SOF2 | DHT | DQT | DRI | COM
        if ((0xE0 <= second && second <= 0xEF) ||
            second == 0xC0 || second == 0xC2 ||
            second == 0xC4 || second == 0xDB ||
            second == 0xDD || second == 0xFE) {
            // The length field counts itself but not the marker, e.g. length 16 gives a segment of
            // 18 bytes.
            return 2 + readUnsignedShort(bytes, pos + 2);
        }

        return 0;
    }

    /**
     * 0xFF 0xDA marks the start of compressed image data, where header parsing ends.
     */
    private static boolean isStartOfScan(byte[] bytes, final int offset) {
        if (offset + 2 > bytes.length) {
            return false;
        }

        return bytes[offset] == (byte) 0xFF &&
            bytes[offset + 1] == (byte) 0xDA;
    }

}
