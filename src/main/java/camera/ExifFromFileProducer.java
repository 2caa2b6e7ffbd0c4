package camera;

import androidx.exifinterface.media.ExifInterface;

import t6.a_2;
import kotlin.jvm.internal.Lambda;

/**
 * Parses EXIF metadata from the owner's source file on first use.
 */
final class ExifFromFileProducer extends Lambda implements a_2
{
    final FileImageSaver owner;

    ExifFromFileProducer(FileImageSaver owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ExifInterface b() {
        return new ExifInterface(FileImageSaver.getSourceFile(this.owner));
    }
}
