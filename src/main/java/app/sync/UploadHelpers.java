package app.sync;

import android.graphics.BitmapFactory;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;

import app.photo.AspectRatio;

import java.io.File;

/**
 * Static helpers shared by the upload tasks.
 */
public final class UploadHelpers {

    /**
     * The error context keeps only the id and company id of the pending inspection.
     */
    private static final Inspection buildInspection(Inspection2 fileUploadJobPayload) {
        return new Inspection(fileUploadJobPayload.getInspectionId(), fileUploadJobPayload.getCompanyId());
    }

    // Reads only the image dimensions without decoding the pixels.
    private static final AspectRatio decodeImageSize(File decodedSize) {
        BitmapFactory.Options dictionary = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile returns null and fills only outWidth and outHeight.
        // Both are -1 if the file cannot be decoded, and that result then goes to the size check.
        dictionary.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(decodedSize.getAbsolutePath(), dictionary);
        return new AspectRatio(dictionary.outWidth, dictionary.outHeight);
    }

    public static final Inspection toInspection(Inspection2 inspection) {
        return buildInspection(inspection);
    }

    public static final AspectRatio readImageBounds(File file) {
        return decodeImageSize(file);
    }
}
