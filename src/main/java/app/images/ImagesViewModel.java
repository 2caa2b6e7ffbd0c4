/*
 * Holds the state behind the images tab: the inspection, its images model, a selection-mode flag
 * and the latest GPS status, each in its own LiveData. load starts a single background load on the
 * IO dispatcher and subscribes this object to a LocationProvider, whose status changes are posted
 * to the status LiveData. Each selection action reads the current images model, acts on every
 * selected image, then refreshes or deselects the model.
 */
package app.images;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import app.photo.GpsStatus;
import app.photo.LocationProvider;
import app.photo.LocationStatusListener;
import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.FileLocator;
import database.dao.AppDatabase;
import kotlinx.coroutines.CoroutineStart;

public final class ImagesViewModel extends AndroidViewModel implements LocationStatusListener {

    /**
     * Built with the fixed arguments 900 and 500; tracking is started and stopped from outside
     * through startLocationUpdates and stopLocationUpdates.
     */
    private final LocationProvider locationProvider;
    /**
     * Set before the background load is launched, so a second load call on this instance does
     * nothing.
     */
    private boolean loaded;
    private final MutableLiveData inspectionLiveData;
    private final MutableLiveData locationStatusLiveData;
    private final MutableLiveData imagesLiveData;
    /**
     * Starts empty and is set to false when loading begins; the fragment sets it true or false
     * from its edit and done clicks.
     */
    private MutableLiveData selectionModeLiveData;

    public ImagesViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        locationProvider = new LocationProvider(application, 900, 500);
        inspectionLiveData = new MutableLiveData();
        imagesLiveData = new MutableLiveData();
        selectionModeLiveData = new MutableLiveData();
        locationStatusLiveData = new MutableLiveData();
    }

    /**
     * Resets selection mode, subscribes to location status, then launches InspectionImagesTabInit
     * on the IO dispatcher in the view-model scope, so that work is cancelled when the view model
     * is cleared.
     */
    private final void loadData(AppDatabase dbProv, FileLocator fileProvider, long inspectionId) {
        loaded = true;
        selectionModeLiveData.setValue(Boolean.FALSE);
        locationProvider.addObserver(this);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InspectionImagesTabInit(inspectionId, dbProv, fileProvider, this));
    }

    /**
     * Deletes the file of each selected image, then refreshes the model; with no selection only
     * the refresh runs. Does nothing when no images model has been published.
     */
    public final void resetSelection() {
        InspectionImagesModel imagesModel = (InspectionImagesModel) getImagesLiveData().getValue();
        if (imagesModel == null) {
            return;
        }
        List selectedImages = imagesModel.getSelectedImages();
        ListIterator listIterator = selectedImages.listIterator();
        while (listIterator.hasNext()) {
            Object obj = listIterator.next();
            InspectionImageW inspectionImageW = (InspectionImageW) obj;
            inspectionImageW.deleteFile();
        }
        imagesModel.refresh();
    }

    public final MutableLiveData getInspectionLiveData() {
        return inspectionLiveData;
    }

    public final MutableLiveData getLocationStatusLiveData() {
        return locationStatusLiveData;
    }

    public final MutableLiveData getImagesLiveData() {
        return imagesLiveData;
    }

    public final MutableLiveData getSelectionModeLiveData() {
        return selectionModeLiveData;
    }

    /**
     * Same pattern as resetSelection, but resets each selected image's uploaded state instead of
     * deleting its file.
     */
    public final void markAllForUpload() {
        InspectionImagesModel imagesModel = (InspectionImagesModel) getImagesLiveData().getValue();
        if (imagesModel == null) {
            return;
        }
        List selectedImages = imagesModel.getSelectedImages();
        ListIterator listIterator = selectedImages.listIterator();
        while (listIterator.hasNext()) {
            Object obj = listIterator.next();
            InspectionImageW inspectionImageW = (InspectionImageW) obj;
            inspectionImageW.resetUploaded();
        }
        imagesModel.refresh();
    }

    /**
     * Loads only on the first call for this instance; later calls are ignored.
     */
    public final void load(Bundle savedInstanceState, AppDatabase dbProv, FileLocator fileProvider, long inspectionId) {
        Intrinsics.checkNotNullParameter(dbProv, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        if (!loaded) {
            loadData(dbProv, fileProvider, inspectionId);
        }
    }

    /**
     * Sets the same label and comment on each selected image, then deselects all, so the next
     * action starts with nothing selected.
     */
    public final void applyLabel(ImageLabelW label, String comment) {
        InspectionImagesModel imagesModel = (InspectionImagesModel) imagesLiveData.getValue();
        if (imagesModel == null) {
            return;
        }
        List images = imagesModel.getSelectedImages();
        ListIterator listIterator = images.listIterator();
        while (listIterator.hasNext()) {
            Object obj = listIterator.next();
            InspectionImageW image = (InspectionImageW) obj;
            image.setLabel(label, comment);
        }
        imagesModel.deselectAll();
    }

    public final void startLocationUpdates() {
        locationProvider.startTracking();
    }

    public final void stopLocationUpdates() {
        locationProvider.stopTracking();
    }

    /**
     * Acts only when the inspection is loaded and editable. It counts the selected cells, throwing
     * if the count overflows int, then gives every cell the same state. Example: 5 cells with 2
     * selected gives 2 <= 5/2 = 2, so all become selected; with 3 selected, 3 <= 2 fails and all
     * are cleared. An empty list gives 0 <= 0 and the loop sets nothing.
     */
    public final void toggleSelection() {
        InspectionW inspection = (InspectionW) getInspectionLiveData().getValue();
        if (inspection != null && inspection.canEdit()) {
            InspectionImagesModel imagesModel = (InspectionImagesModel) getImagesLiveData().getValue();
            if (imagesModel == null) {
                return;
            }
            List inspectionImages = imagesModel.getCells();
            boolean value = (inspectionImages instanceof Collection) && inspectionImages.isEmpty();
            int count = 0;
            if (!value) {
                Iterator it = inspectionImages.iterator();
                while (it.hasNext()) {
                    InspectionImageCellModel cell = (InspectionImageCellModel) it.next();
                    boolean selected = cell.isSelected();
                    if (selected && (++count < 0)) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
            // select all unless more than half are already selected
            boolean selectAll = count <= inspectionImages.size() / 2;
            Iterator it = inspectionImages.iterator();
            while (it.hasNext()) {
                InspectionImageCellModel cell = (InspectionImageCellModel) it.next();
                cell.setSelected(selectAll);
            }
        }
    }

    /**
     * Uses postValue so the listener can be called from any thread; observers get the value on the
     * main thread, and only the latest of several quick posts may be delivered.
     */
    @Override
    public void onGpsStatusChanged(GpsStatus locationStatus) {
        Intrinsics.checkNotNullParameter(locationStatus, "locationStatus");
        locationStatusLiveData.postValue(locationStatus);
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
