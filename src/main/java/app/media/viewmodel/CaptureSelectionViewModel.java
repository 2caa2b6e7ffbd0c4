/*
 * Backs an image selection screen for one inspection. load stores the database and file providers,
 * the inspection id and the ids selected on entry, then fills the LiveData through a coroutine on
 * the IO dispatcher. The screen toggles SelectableImage flags. saveSelectedImageIds copies the
 * chosen global ids into a state bundle, and saveSelection hands them to a background update of
 * the inspection's image models. Both save paths read the current imagesData value, so they do
 * nothing until images have been loaded.
 */
package app.media.viewmodel;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.inspections.store.FileLocator;
import kotlin.collections.CollectionsKt;

import com.galsabex.android.model.activerecord.InspectionW;

import database.dao.AppDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.CoroutineStart;

public final class CaptureSelectionViewModel extends ViewModel {

    public static final CaptureSelectionCompanion companion = new CaptureSelectionCompanion(null);
    private final MutableLiveData<InspectionW> inspectionData = new MutableLiveData<>();
    private final MutableLiveData<List<SelectableImage>> imagesData = new MutableLiveData<>();
    private List<String> images;
    private final MutableLiveData<Bitmap> completedData = new MutableLiveData<>();
    private AppDatabase daoProvider;
    private FileLocator fileProvider;
    private long inspectionId;
    /**
     * Empty until load replaces it with the ids passed in on entry.
     */
    private List<String> selectedImageIds = CollectionsKt.emptyList();

    public final List<String> getSelectedImageIds() {
        return this.selectedImageIds;
    }

    /**
     * The selected ids of images that are only on the server; they are always returned.
     */
    public final void setImages(List<String> images) {
        this.images = images;
    }

    public final MutableLiveData<List<SelectableImage>> getImagesData() {
        return this.imagesData;
    }

    public final MutableLiveData<InspectionW> getInspectionData() {
        return this.inspectionData;
    }

    public final MutableLiveData<Bitmap> getCompletedData() {
        return this.completedData;
    }

    public final List<String> getImages() {
        return this.images;
    }

    public final void addImageFromFile(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Runs on the IO dispatcher in the view-model scope, so the work is cancelled when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            LoadMagnifiedImageContinuationKt.loadMagnifiedImage(file, this);
            return Unit.INSTANCE;
        });
    }

    public final void load(AppDatabase daoProvider, FileLocator fileProvider, long inspectionId, List<String> originalSelectedImageIds, Bundle bundle) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        Intrinsics.checkNotNullParameter(originalSelectedImageIds, "originalSelectedImageIds");
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
        this.inspectionId = inspectionId;
        // Stored before the coroutine starts, so getSelectedImageIds returns the entry selection
        // while loading is still under way.
        this.selectedImageIds = originalSelectedImageIds;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            LoadImageSelectionContinuationKt.loadImageSelection(inspectionId, daoProvider, fileProvider, this, originalSelectedImageIds, bundle);
            return Unit.INSTANCE;
        });
    }

    public final void saveSelectedImageIds(Bundle bundle) {
        // Returns without writing when there is no bundle or the list has not been loaded yet.
        if (bundle == null) {
            return;
        }
        List<SelectableImage> allImages = this.imagesData.getValue();
        if (allImages == null) {
            return;
        }
        ArrayList<SelectableImage> selectedImages = new ArrayList<>();
        for (SelectableImage image : allImages) {
            if (image.isSelected()) {
                selectedImages.add(image);
            }
        }
        // Capacity is the selected count; for example, five images with two selected give a
        // two-entry list of their global ids.
        Collection<String> selectedNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedImages, 10));
        Iterator<SelectableImage> iterator = selectedImages.iterator();
        while (iterator.hasNext()) {
            selectedNames.add(iterator.next().getName());
        }
        bundle.putStringArrayList("ImageInputChoiceCaptureViewModel.SelectedImageIds", new ArrayList<>(selectedNames));
    }

    public final void saveSelection() {
        // Needs both a loaded inspection and a loaded image list; if either is missing, the
        // selection is silently dropped.
        InspectionW inspection = this.inspectionData.getValue();
        if (inspection == null) {
            return;
        }
        List<SelectableImage> allImages = this.imagesData.getValue();
        if (allImages == null) {
            return;
        }
        ArrayList<SelectableImage> selectedImages = new ArrayList<>();
        for (SelectableImage image : allImages) {
            if (image.isSelected()) {
                selectedImages.add(image);
            }
        }
        // Names are collected here on the calling thread, so the background update works on a
        // fixed snapshot even if flags change afterwards.
        ArrayList<String> selectedNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedImages, 10));
        Iterator<SelectableImage> iterator = selectedImages.iterator();
        while (iterator.hasNext()) {
            selectedNames.add(iterator.next().getName());
        }
        // The update itself runs on the IO dispatcher, and this method returns before it finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            UpdateImageModelsContinuationKt.updateImageModels(inspection, this, selectedNames);
            return Unit.INSTANCE;
        });
    }
}
