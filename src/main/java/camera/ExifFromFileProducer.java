/*
 * Producer whose b opens EXIF data from the file FileImageSaver.getSourceFile returns for the
 * owner, reading it again on each call.
 */
package camera;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.photo.FileImageSaver;
import t6.a_2;
import kotlin.jvm.internal.Lambda;

public final class ExifFromFileProducer extends Lambda implements a_2
{
    final FileImageSaver owner;

    public ExifFromFileProducer(FileImageSaver owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ExifInterface b() {
        try {
            return new ExifInterface(FileImageSaver.getSourceFile(this.owner));
        } catch (IOException e) {
            // The IOException is kept as the cause, so callers still see the original failure.
            throw new UncheckedIOException(e);
        }
    }
}
