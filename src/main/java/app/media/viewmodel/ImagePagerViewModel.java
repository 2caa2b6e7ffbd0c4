/*
 * Pages through an inspection's images, given as an array of row ids, showing one at a time. init
 * stores the application and ids once and loads the starting index. next and previous move by one
 * within 0 to the last index. Each load opens a database connection, looks up the image row and
 * decodes a sampled bitmap from its file into bitmapData. rotate changes only the in-memory bitmap
 * and marks it dirty, and saveRotation writes it back to the file before a page change and when
 * the view model is cleared.
 */
package app.media.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.AppFileLocator;
import app.inspections.store.FileLocator;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.photo.PhotoIo;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.kroz.activerecord.a_2;

public final class ImagePagerViewModel extends ViewModel {

    private final MutableLiveData<InspectionImageW> imageData;
    /**
     * Lazy, so it is fixed at its first read from imageRowIds; reading it before init would cache
     * -1 from the empty array.
     */
    private final Lazy lastIndex;
    private final MutableLiveData<Bitmap> bitmapData;
    private Application application;
    private long[] imageRowIds;
    private int currentIndex;
    /**
     * True while bitmapData holds a rotation not yet written to the image file.
     */
    private boolean dirty;
    private final MutableLiveData<Boolean> loadErrorData;

    public ImagePagerViewModel() {
        long[] inspectionImageRowIds = new long[0];
        this.imageRowIds = inspectionImageRowIds;
        this.imageData = new MutableLiveData<>();
        this.bitmapData = new MutableLiveData<>();
        this.loadErrorData = new MutableLiveData<>();
        this.lastIndex = LazyKt.lazy(new LastIndexProducer(this));
        int i = -1;
        // -1 marks that no image has been loaded yet.
        this.currentIndex = i;
    }

    public static final long[] getImageRowIds(ImagePagerViewModel viewModel) {
        return viewModel.imageRowIds;
    }

    private final int getLastIndex() {
        Lazy lazy = this.lastIndex;
        return ((Number) lazy.getValue()).intValue();
    }

    private final void loadImage(int position) {
        try {
            // An index outside the array throws here; the catch below ignores it, yet currentIndex
            // is still set to that position.
            long id = imageRowIds[position];
            Application application = this.application;
            // Before init there is no application, so nothing loads and currentIndex is left
            // unchanged.
            if (application == null) {
                return;
            }

            Context context = application.getApplicationContext();
            DBManager dbManager = DBManager.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            a_2 connection = DBManager.openConnectionWithDefault(dbManager, context, null, 2, null);
            DaoProviderActiveRecord daoProvder = new DaoProviderActiveRecord(connection);
            FileLocator fileProvider = new AppFileLocator(context);
            InspectionImageW image = InspectionImageW.Companion.find(daoProvder, fileProvider, id);
            // Set even when the lookup returns null, which clears the shown record but leaves the
            // previous bitmap in place.
            this.imageData.setValue(image);

            if (image != null && image.getFile() != null) {
                try {
                    // Lets the FileNotFoundException that the decoder does not declare be caught.
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    this.bitmapData.setValue(PhotoIo.decodeSampled$default(PhotoIo.INSTANCE, image.getFile(), null, 2, null));
                    // A successful decode clears any earlier load error.
                    this.loadErrorData.setValue(Boolean.FALSE);
                } catch (FileNotFoundException exception) {
                    this.loadErrorData.setValue(Boolean.TRUE);
                }
            }

        } catch (ArrayIndexOutOfBoundsException exception) {

        }
        this.currentIndex = position;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        saveRotation();
    }

    public final MutableLiveData<Bitmap> getBitmapData() {
        return this.bitmapData;
    }

    public final MutableLiveData<InspectionImageW> getImageData() {
        return this.imageData;
    }

    public final void init(Application application, long[] inspectionImageRowIds, int index) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(inspectionImageRowIds, "inspectionImageRowIds");
        // Only the first call takes effect; later calls keep the ids and position already loaded.
        if (this.application != null) {
            return;
        } else {
            this.application = application;
            this.imageRowIds = inspectionImageRowIds;
            loadImage(index);
        }
    }

    public final MutableLiveData<Boolean> getLoadErrorData() {
        return this.loadErrorData;
    }

    public final void next() {
        // With 3 ids the last index is 2, so next at index 2 does nothing.
        if (this.currentIndex < getLastIndex()) {
            // Pending rotation is written out before the image is replaced, or the rotated bitmap
            // would be lost. A failed write keeps the photo and its error shown until the next press.
            if (saveRotation()) {
                loadImage(this.currentIndex + 1);
            }
        }
    }

    public final void previous() {
        // Index 0 is the first image, so previous there does nothing.
        if (this.currentIndex > 0) {
            if (saveRotation()) {
                loadImage(this.currentIndex - 1);
            }
        }
    }

    public final void rotate(int angle) {
        boolean z = false;
        InspectionImageW inspectionImage = (InspectionImageW) this.imageData.getValue();
        if (inspectionImage != null) {
            InspectionW inspection = inspectionImage.getInspection();
            // Rotation is allowed only when the image has an inspection whose canEdit returns
            // true.
            if (inspection != null && inspection.canEdit()) {
                z = true;
            }
        }
        if (!z) {
            return;
        } else {
            this.dirty = true;
            MutableLiveData mutableLiveData = this.bitmapData;
            Bitmap value = (Bitmap) mutableLiveData.getValue();
            // A missing bitmap stays null, but dirty is still set; saveRotation then returns true
            // without writing.
            mutableLiveData.setValue(value == null ? null : ImageRotation.rotate(value, angle));
        }
    }

    /**
     * False only when a pending rotation could not be written; that rotation is then dropped.
     */
    public final boolean saveRotation() {
        if (!this.dirty) {
            return true;
        }
        Bitmap bitmap = (Bitmap) this.bitmapData.getValue();
        // There is nothing to write when no bitmap is shown, and dirty stays set.
        if (bitmap == null) {
            return true;
        }
        InspectionImageW image = (InspectionImageW) this.imageData.getValue();
        if (image != null) {
            File file = image.getFile();
            // If the image or its file is missing, the pending rotation stays dirty and true is
            // returned.
            if (file != null) {
                try {
                    PhotoIo.INSTANCE.rewriteWithExif(bitmap, file, 100);
                    InspectionImageW image2 = (InspectionImageW) this.imageData.getValue();
                    if (image2 != null) {
                        // The file bytes changed, so the image record's stored integrity hash is
                        // refreshed after the write.
                        image2.refreshIntegrityHash();
                    }
                    this.dirty = false;
                } catch (IOException exception) {
                    this.dirty = false;
                    this.loadErrorData.setValue(Boolean.TRUE);
                    return false;
                }
            }
        }
        return true;
    }
}
