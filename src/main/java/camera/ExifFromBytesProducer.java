/*
 * Producer whose b parses EXIF data from the owning PhotoSaver's image bytes through a
 * ByteArrayInputStream, so no file is read; PhotoSaver wraps it in a Lazy.
 */
package camera;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import t6.a_2;
import kotlin.jvm.internal.Lambda;

final class ExifFromBytesProducer extends Lambda implements a_2
{
    final PhotoSaver owner;

    ExifFromBytesProducer(PhotoSaver owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ExifInterface b() {
        try {
            return new ExifInterface(new ByteArrayInputStream(PhotoSaver.getImageData(this.owner)));
        } catch (IOException e) {
            // b declares no checked exceptions, so a parse failure is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
