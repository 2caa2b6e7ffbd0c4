/*
 * Read-only view over one stored upload-record entity. It exposes the entity's columns as getters,
 * turns the stored millisecond timestamps into Date objects and formats a postal address. The
 * database and FileLocator handed in by the companion's loaders are kept alongside the entity, and
 * delete removes the underlying row.
 */
package com.galsabex.android.model.activerecord;

import app.inspections.store.FileLocator;
import database.dao.AppDatabase;

import java.util.Date;

public final class InspectionUploadRecord {

    public static final InspectionUploadRecord$Companion Companion = new InspectionUploadRecord$Companion(null);
    private final InspectionUploadRecordEntity inspectionUploadRecord_;
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;

    public InspectionUploadRecord(InspectionUploadRecordEntity inspectionUploadRecord_, AppDatabase daoProvider, FileLocator fileProvider) {
        this.inspectionUploadRecord_ = inspectionUploadRecord_;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    public final long getInspectionId() {
        return this.inspectionUploadRecord_.inspectionId;
    }

    public final String getAddress1() {
        String str = this.inspectionUploadRecord_.address1;
        return str;
    }

    public final String getAddress2() {
        String str = this.inspectionUploadRecord_.address2;
        return str;
    }

    public final String getCity() {
        String str = this.inspectionUploadRecord_.city;
        return str;
    }

    public final String getState() {
        String str = this.inspectionUploadRecord_.state;
        return str;
    }

    public final String getZip() {
        String str = this.inspectionUploadRecord_.zip;
        return str;
    }

    public final int getPhotoCount() {
        return this.inspectionUploadRecord_.photoCount;
    }

    public final String getPrice() {
        String str = this.inspectionUploadRecord_.price;
        return str;
    }

    public final String getOrderNumber() {
        String str = this.inspectionUploadRecord_.orderNumber;
        return str;
    }

    public final boolean isFollowUp() {
        return this.inspectionUploadRecord_.isFollowUp;
    }

    /**
     * Builds a new Date from uploadTimestamp on each call, so callers may change the returned
     * object without touching the record.
     */
    public final Date getUploadDate() {
        return new Date(this.inspectionUploadRecord_.uploadTimestamp);
    }

    public final Date getCompletionDate() {
        return new Date(this.inspectionUploadRecord_.completionTimestamp);
    }

    /**
     * Joins only the non-empty parts: each address line ends with a newline, the state is prefixed
     * by ", " and the zip by a space. For address1 "10 Elm Rd", an empty address2, city "Ashby",
     * state "MA" and zip "01431", the result is "10 Elm Rd\nAshby, MA 01431". Every part must be
     * non-null, since length() is called on each.
     */
    public final String getFullAddress() {
        boolean z;
        String str = "";
        if (getAddress1().length() > 0) {
            str = str + getAddress1() + '\n';
        }
        if (getAddress2().length() > 0) {
            str = str + getAddress2() + '\n';
        }
        if (getCity().length() > 0) {
            str = str + getCity();
        }
        if (getState().length() > 0) {
            str = str + ", " + getState();
        }
        if (getZip().length() > 0) {
            z = true;
        } else {
            z = false;
        }
        return z ? str + " " + getZip() : str;
    }

    /**
     * Removes the stored row through the entity's own active-record delete.
     */
    public final void delete() {
        this.inspectionUploadRecord_.delete();
    }
}
