package app.inspection3;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public final class ExifFlash {

    public static final boolean hasFlashFired(File imageFile) throws IOException {
        return readFlashFlag(imageFile);
    }


    private static final boolean readFlashFlag(File file) throws IOException {
        // If the Flash tag is missing, the value defaults to 0, giving false. A value with bit 0
        // set counts as fired.
        return (new ExifInterface(file.getAbsolutePath()).getAttributeInt("Flash", 0) & 1) != 0;
    }
}
