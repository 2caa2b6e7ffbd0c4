/*
 * Decodes captured image bytes into an oriented Bitmap for the preferred photo size when run, then
 * passes the result to the completion callback. All inputs are fixed at construction.
 */
package app.camera;

import android.graphics.Bitmap;

import app.inspections.store.PhotoSize;
import app.util2.ImageDecodingKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoDecodeTask implements Runnable {
    private final byte[] imageData;
    private final Function1 onCompletion;
    private final PhotoSize preferredPhotoSize;

    public PhotoDecodeTask(byte[] imageData, PhotoSize preferredPhotoSize, Function1 onCompletion) {
        Intrinsics.checkNotNullParameter(imageData, "imageData");
        Intrinsics.checkNotNullParameter(preferredPhotoSize, "preferredPhotoSize");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        this.imageData = imageData;
        this.preferredPhotoSize = preferredPhotoSize;
        this.onCompletion = onCompletion;
    }

    @Override // java.lang.Runnable
    public void run() {
        Bitmap bitmap;
        try {
            bitmap = ImageDecodingKt.decodeOriented(this.imageData, this.preferredPhotoSize);
        } catch (Throwable exception) {
            exception.printStackTrace();
            bitmap = null;
        }
        this.onCompletion.invoke(bitmap);
    }
}
