/*
 * Runs at most once per AppFileLocator through its lazy images value, so the checks below happen
 * on first use only.
 */
package app.inspections.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

// Lazy initializer for AppFileLocator's images directory: creates "images"
// inside getExternalFilesDir() and an empty .nomedia file in it.
final class ImagesDirectoryInitializer extends Lambda implements Function0 {
    final AppFileLocator owner;

    ImagesDirectoryInitializer(AppFileLocator owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final File invoke() {
        File external = AppFileLocator.getContext(owner).getExternalFilesDir(null);
        File imagesDir = new File(external, "images");
        if (!imagesDir.exists()) imagesDir.mkdirs();

        // The .nomedia file is the Android marker that keeps media scanners out of this directory;
        // any failure while creating it is swallowed and the directory is still returned.
        try {
            File nomedia = new File(imagesDir, ".nomedia");
            if (!nomedia.exists()) {
                nomedia.createNewFile();
            }
        } catch (Exception ignored) {
        }

        return imagesDir;
    }
}
