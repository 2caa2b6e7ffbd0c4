/*
 * Decodes an inspection image's file into a bitmap sampled to the image-choice cell size, for the
 * thumbnails built in the form fragment's resolveImages.
 */
package inspection.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionImageW;

import app.photo.PhotoIo;

public final class InspectionImageLoader {
    private static final Bitmap decodeScaledBitmap(InspectionImageW image, Resources resources) {
        // Read in pixels from a dimension resource, so the sample size follows screen density.
        int size = resources.getDimensionPixelSize(R.dimen.image_input_choice_cell_size);
        return PhotoIo.INSTANCE.decodeSampled(image.getFile(), size);
    }

    public static final Bitmap loadImageBitmap(InspectionImageW image, Resources resources) {
        return InspectionImageLoader.decodeScaledBitmap(image, resources);
    }
}
