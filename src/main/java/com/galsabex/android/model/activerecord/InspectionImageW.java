/*
 * Wraps a stored inspection image row. The wrapper serves as an image record for payloads and as
 * an item for upload, using the database and file locator it was built with. The location and
 * label setters first check that the owning inspection exists and can be edited. They then write
 * the row and clear the uploaded flag so the image is sent again. Integrity is tracked as an MD5
 * of the image file, compared with a stored hex hash. On an image that is not yet uploaded, a
 * mismatch is written to the row as an unexpected change and logged when a Context is available.
 * Equality and hashing delegate to the wrapped row.
 */
package com.galsabex.android.model.activerecord;

import android.content.Context;
import android.location.Location;

import app.sync.UploadItem;

import app.payload.ImageRecord;

import java.io.File;
import java.io.IOException;

import org.kroz.activerecord.d_2;

import app.analytics.AnalyticsLogger;

import app.photo.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.imagecache.ImageCache;

import app.inspections.store.FileLocator;
import app.inspections.store.HashFactory;
import app.inspections.store.Md5FileHash;

import database.dao.AppDatabase;

public final class InspectionImageW implements ImageRecord, UploadItem {
    public static final int locationMaxAccuracyInMeters = 500;
    public static final int locationMaxAgeInSecs = 900;
    /**
     * Holds the create, listAll and find factory methods.
     */
    public static final InspectionImageW$Companion Companion = new InspectionImageW$Companion(null);
    private final InspectionImage inspectionImage_;
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;

    public InspectionImageW(final InspectionImage inspectionImage_, final AppDatabase daoProvider, final FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(inspectionImage_, "inspectionImage_");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.inspectionImage_ = inspectionImage_;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    // Bit 2 of the mask leaves the custom label text at its default of null.
    public static /* synthetic */ void setLabelDefaults$default(InspectionImageW inspectionImageW, ImageLabelW imageLabelW, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            str = null;
        }
        inspectionImageW.setLabel(imageLabelW, str);
    }

    // Stores the new hash of a not yet uploaded image and logs the change.
    private final void recordUnexpectedHash(Md5FileHash currentHash) {
        // An uploaded image keeps the hash that was sent, so no change is recorded for it.
        if (isUploaded()) {
            return;
        }
        InspectionImage inspectionImage = this.inspectionImage_;
        inspectionImage.unexpectedHashChange = true;
        inspectionImage.integrityHash = currentHash.getHex();
        this.inspectionImage_.s();
        Context context = getContext();
        if (context != null) {
            // Logging needs a Context, which is only available when the row's j() is not null.
            new AnalyticsLogger().logUnexpectedImageHashChange(context, this);
        }
    }

    /**
     * Returns null whenever the row's j() gives null, so every caller must handle a missing
     * context.
     */
    private final Context getContext() {
        d_2 connection = this.inspectionImage_.j();
        if (connection != null) {
            return connection.g();
        }
        return null;
    }

    /**
     * Does nothing unless the inspection exists and canEdit() is true. Coordinates and accuracy
     * are stored as strings, and the fix time is stored as the Location's epoch milliseconds.
     */
    public final void updateLocation(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        InspectionW inspection = getInspection();
        if (!(inspection != null && inspection.canEdit())) {
            return;
        }
        InspectionImage inspectionImage = this.inspectionImage_;
        inspectionImage.latitude = String.valueOf(location.getLatitude());
        this.inspectionImage_.longitude = String.valueOf(location.getLongitude());
        this.inspectionImage_.gpsAccuracy = String.valueOf(location.getAccuracy());
        this.inspectionImage_.gpsTimestamp = location.getTime();
        inspectionImage.s();
        // resetUploaded repeats the inspection lookup and edit check, then sets uploaded back to 0
        // so the new location is uploaded again.
        resetUploaded();
    }

    @Override
    public File getFile() {
        // The path comes from the inspection id and the row's l() value, which getRecordId also
        // returns.
        return this.fileProvider.getImageFile(getInspectionId(), this.inspectionImage_.l());
    }

    @Override
    public long getInspectionId() {
        return this.inspectionImage_.inspectionId;
    }

    @Override
    public void markUploaded() {
        // No edit check is made here, and uploaded becomes 1, the only value isUploaded treats as
        // uploaded.
        InspectionImage inspectionImage = this.inspectionImage_;
        inspectionImage.uploaded = 1;
        inspectionImage.s();
    }

    @Override
    public String getGlobalId() {
        String str = this.inspectionImage_.globalId;
        // Throws if the row's global id is null, so create must have set it.
        Intrinsics.checkNotNullExpressionValue(str, "inspectionImage_.globalId");
        return str;
    }

    @Override
    public String getLatitude() {
        return this.inspectionImage_.latitude;
    }

    @Override
    public boolean equals(Object other) {
        InspectionImageW that;
        if (other instanceof InspectionImageW) {
            that = (InspectionImageW)other;
        } else {
            that = null;
        }

        if (that == null) {
            return false;
        } else {
            return Intrinsics.areEqual(that.inspectionImage_, this.inspectionImage_);
        }
    }

    @Override
    public String getLongitude() {
        return this.inspectionImage_.longitude;
    }

    @Override
    public Md5FileHash getHash() {
        // For uploaded images, the stored hash is returned without reading the file, so the value
        // matches what was sent.
        if (isUploaded()) {
            return Md5FileHash.factory.fromHexString(this.inspectionImage_.integrityHash);
        }
        // A missing or unreadable file gives null instead of a hash.
        if (!getFile().canRead()) {
            return null;
        }
        try {
            HashFactory hashFactory = Md5FileHash.factory;
            Md5FileHash currentHash = hashFactory.fromFile(this.getFile());
            // A mismatch is written to the row and logged, but the freshly computed hash is still
            // returned.
            if (!Intrinsics.areEqual(currentHash, hashFactory.fromHexString(this.inspectionImage_.integrityHash))) {
                this.recordUnexpectedHash(currentHash);
            }

            return currentHash;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getLabelText() {
        // If there is no label, the text is "No Label". For the custom label with otherText "rear
        // door", a label named X gives "X: rear door". With no text it gives "X: <needs custom
        // label>".
        ImageLabelW labelW = getImageLabel();
        if (labelW == null) {
            return "No Label";
        } else {
            if (labelW.isOtherLabel()) {
                String customText = this.getLabelOtherText();
                if (customText == null) {
                    customText = "<needs custom label>";
                }
                return labelW.getLabel() + ": " + customText;
            } else {
                return labelW.getLabel();
            }
        }
    }

    @Override
    public int hashCode() {
        return this.inspectionImage_.hashCode();
    }

    @Override
    public String getLabelOtherText() {
        return this.inspectionImage_.otherText;
    }

    @Override
    public Integer getLabelId() {
        // Null when no label is found for the stored label id.
        ImageLabelW label = getImageLabel();
        return label != null ? Integer.valueOf(label.getLabelId()) : null;
    }

    @Override
    public boolean hasLabel() {
        ImageLabelW label = getImageLabel();
        if (label == null) {
            return false;
        }

        // A custom label only counts once it has non-blank text.
        if (label.isOtherLabel()) {
            String otherText = getLabelOtherText();
            if (otherText != null) {
                return !StringsKt.isBlank(otherText);
            }
            return false;
        }

        return true;

    }

    @Override
    public String getGpsAccuracy() {
        return this.inspectionImage_.gpsAccuracy;
    }

    /**
     * A recorded unexpected hash change counts straight away; otherwise the file hash is compared
     * with the stored one, and a read error counts as unchanged.
     */
    @Override
    public boolean hasHashChanged() {
        if (this.inspectionImage_.unexpectedHashChange) {
            return true;
        } else {
            try {
                HashFactory hashFactory = Md5FileHash.factory;
                Md5FileHash currentHash = hashFactory.fromFile(this.getFile());
                Md5FileHash storedHash = hashFactory.fromHexString(this.inspectionImage_.integrityHash);
                if (!Intrinsics.areEqual(currentHash, storedHash)) {
                    this.recordUnexpectedHash(currentHash);
                }

                // XOR with true negates the comparison, so this returns true when the hashes
                // differ, including for uploaded images where no change is recorded.
                return Intrinsics.areEqual(currentHash, storedHash) ^ true;
            } catch (IOException e) {
                // A read failure is treated as unchanged rather than propagated.
                return false;
            }
        }
    }

    @Override
    public long getTimestamp() {
        return this.inspectionImage_.creationTimestamp;
    }

    @Override
    public Long getGpsTimestamp() {
        // 0 marks a missing GPS time and becomes null; any other value is returned in epoch
        // milliseconds.
        long timestamp = this.inspectionImage_.gpsTimestamp;
        return timestamp == 0L ? null : timestamp;
    }

    @Override
    public long getRecordId() {
        return this.inspectionImage_.l();
    }

    public final boolean deleteFile() {
        // The path is resolved before b() runs. The file is removed, and the inspection is marked
        // as having changed images, only when b() returns true.
        File file = this.getFile();
        boolean deleted = this.inspectionImage_.b();
        if (deleted) {
            AppUtils.INSTANCE.deleteRecursively(file);
            InspectionW inspection = this.getInspection();
            if (inspection != null) {
                inspection.markImagesChanged();
            }
        }
        return deleted;
    }

    public final ImageLabelW getImageLabel() {
        // updateLocation never touches the label, while setLabel(null) stores label id 0. Callers
        // above treat a null result as no label.
        return ImageLabelW.Companion.findById(this.daoProvider, this.inspectionImage_.imageLabelId);
    }

    public final InspectionW getInspection() {
        return InspectionW.Companion.findById(this.getInspectionId(), this.daoProvider, this.fileProvider);
    }

    public final boolean isListedInInspection() {
        InspectionW inspection = this.getInspection();
        if (inspection == null) {
            return false;
        } else {
            // True only when the inspection exists and its referenced id set contains this image's
            // global id.
            return inspection.getReferencedImageIds().contains(this.getGlobalId());
        }
    }

    public final boolean isUploaded() {
        return this.inspectionImage_.uploaded == 1;
    }

    /**
     * Does nothing for a missing or non-editable inspection, so images of locked inspections keep
     * their uploaded flag.
     */
    public final void resetUploaded() {
        InspectionW inspection = this.getInspection();
        if (inspection == null) {
            return;
        }
        if (!inspection.canEdit()) {
            return;
        }
        InspectionImage inspectionImage = this.inspectionImage_;
        inspectionImage.uploaded = 0;
        inspectionImage.s();
    }

    /**
     * Rehashes the file and clears the unexpected-change flag. When a Context exists, it also
     * stores the file in the image cache under the record id.
     */
    public final void refreshIntegrityHash() {
        File file = this.getFile();
        try {
            HashFactory hashFactory = Md5FileHash.factory;
            Md5FileHash hash = hashFactory.fromFile(file);
            this.inspectionImage_.integrityHash = hash.getHex();
            this.inspectionImage_.unexpectedHashChange = false;
            Context context = this.getContext();
            if (context != null) {
                new ImageCache(context).storeImage(this.getRecordId(), file);
            }
        } catch (IOException e) {
            // On a read failure the stored hash is cleared instead of left stale.
            this.inspectionImage_.integrityHash = null;
        }

        // Runs whether or not hashing succeeded.
        this.resetUploaded();
    }

    /**
     * Does nothing unless the inspection exists and can be edited. A null label stores id 0.
     */
    public final void setLabel(final ImageLabelW label, String otherText) {
        InspectionW inspection = this.getInspection();
        if (!(inspection != null && inspection.canEdit())) {
            return;
        }
        InspectionImage inspectionImage = this.inspectionImage_;
        int oldImageLabelId = inspectionImage.imageLabelId;
        String oldOtherText = inspectionImage.otherText;
        if (label == null) {
            inspectionImage.imageLabelId = 0;
        } else {
            inspectionImage.imageLabelId = label.getLabelId();
        }

        // The text is trimmed and blank text becomes null, so "  rear  " is stored as "rear" and "
        // " as null.
        String trimmed = otherText;
        if (otherText != null) {
            trimmed = StringsKt.trim(otherText).toString();
        }

        this.inspectionImage_.otherText = (trimmed == null || !StringsKt.isBlank(trimmed)) ? trimmed : null;
        // The uploaded flag is cleared and the row written even when neither value changed.
        inspectionImage.uploaded = 0;
        inspectionImage.s();
        // The inspection is marked modified and revalidated only when the label id or the custom
        // text really changed. It is looked up again rather than reusing the earlier result.
        if (inspectionImage.imageLabelId != oldImageLabelId || !Intrinsics.areEqual(inspectionImage.otherText, oldOtherText)) {
            inspection = this.getInspection();
            if (inspection != null) {
                inspection.markModifiedAndRevalidate();
            }

            this.resetUploaded();
        }
    }
}
