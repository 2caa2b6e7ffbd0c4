package app.sync;

import java.util.List;

import app.inspections.store.PhotoSize;
import app.payload.InspectionSource;

public interface Inspection2 extends InspectionSource {
    /**
     * Nullable, unlike the primitive counts below.
     */
    Integer getSequence();

    int getPhotoCount();

    int getAttachmentCount();

    PhotoSize getStatus();

    PendingFormData getDetails();

    void markSynced();

    List getPhotos();

    List getSignatures2();

    @Override
    long getTimestamp();

    void reset();
}
