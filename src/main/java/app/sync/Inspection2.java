package app.sync;

import java.util.List;

import app.inspections.store.PhotoSize;
import app.payload.InspectionSource;

/**
 * An inspection as the upload sends it; its images and pending signatures come from
 * InspectionSource.
 */
public interface Inspection2 extends InspectionSource, InspectionRecord {
    /**
     * Nullable, unlike the primitive counts below.
     */
    @Override
    Integer getCompanyId();

    int getPhotoCount();

    /**
     * The number of signatures waiting for upload.
     */
    int getAttachmentCount();

    PhotoSize getStatus();

    PendingFormData getNewEventForm();

    void markSynced();

    default List getPhotos() { return getImages(); }

    default List getSignatures2() { return getSignatures(); }

    @Override
    long getInspectionId();

    void reset();
}
