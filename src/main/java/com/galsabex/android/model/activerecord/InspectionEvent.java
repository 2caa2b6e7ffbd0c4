/*
 * Wraps one stored inspection event row together with its database and file providers, and reaches
 * its form, template and owning inspection through them. The linked Form is loaded from
 * formLocalId on the first getForm call and kept for the life of the wrapper. Writers such as
 * upload, setReadyForUpload, setCachedEventName and applyServerData change entity fields and then
 * call the entity's s(). Clearing the ready flag and creating an event also notify the owning
 * inspection. The nested Companion wraps DAO results, creates local pending events, and imports
 * server events by global id, either updating a match or inserting a new row.
 */
package com.galsabex.android.model.activerecord;

import database.dao.AppDatabase;
import database.dao.InspectionEventDao;
import app.form2.FormValue;
import app.util.JsonUtils;
import app.form.model.KeyPath;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.inspection.InspectionEvent2;
import app.inspections.store.FileHash;
import app.inspections.store.FileLocator;
import app.util2.PreferenceKeysKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class InspectionEvent {
    /**
     * Holds the factory and lookup methods; callers reach them as InspectionEvent.Companion.
     */
    public static final Companion Companion = new Companion(null);
    private final InspectionEventEntity inspectionEvent_;
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    /**
     * Resolves to this event's Form on first use and is reused after that.
     */
    private final Lazy formLazy;

    public InspectionEvent(InspectionEventEntity inspectionEvent_, AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(inspectionEvent_, "inspectionEvent_");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.inspectionEvent_ = inspectionEvent_;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
        // Runs at most once, on the first getForm call, and Kotlin's default lazy is synchronized,
        // so concurrent first calls still load only once. The not-null check throws if no form is
        // found for formLocalId, so the form must exist before any method here reads it.
        this.formLazy = LazyKt.lazy(new Function0<Form>() {
            @Override
            public final Form invoke() {
                AppDatabase daoProvider2;
                FileLocator fileLocator;
                long formLocalId = InspectionEvent.getEntity(InspectionEvent.this).formLocalId;
                daoProvider2 = InspectionEvent.this.getDaoProvider();
                fileLocator = InspectionEvent.this.getFileProvider();
                Form findById = Form.Companion.findById(formLocalId, daoProvider2, fileLocator);
                Intrinsics.checkNotNull(findById);
                return findById;
            }
        });
    }

    /**
     * Gives the anonymous lazy loader access to the private entity field.
     */
    public static final InspectionEventEntity getEntity(InspectionEvent inspectionEvent) {
        return inspectionEvent.inspectionEvent_;
    }

    /**
     * Reads the value at the getEcd key path from the form's server render data. Missing render
     * data, a missing value, or anything that is not a FormValue gives null. Otherwise the text
     * must be an ISO-8601 local date (year-month-day), or LocalDate.parse throws
     * DateTimeParseException.
     */
    private final LocalDate readFormDate() {
        JSONObject serverRenderDataJson = getForm().getServerRenderDataJson();
        Object value = serverRenderDataJson != null ? JsonUtils.getValue(serverRenderDataJson, PreferenceKeysKt.getEcd(KeyPath.Companion)) : null;
        if (!(value instanceof FormValue)) {
            value = null;
        }
        FormValue formValue = (FormValue) value;
        String text = formValue != null ? formValue.toText() : null;
        if (text != null) {
            return LocalDate.parse(text);
        }
        return null;
    }

    /**
     * Overwrites status, creator name, creation date and upload date with the server's values. It
     * then points the form at the template matching the server's template id and hash, together
     * with the server's render data hash. createdByUserId, isReadyForUpload and cachedEventName
     * keep their local values.
     */
    public final void applyServerData(InspectionEvent2 serverData) {
        Intrinsics.checkNotNullParameter(serverData, "serverData");
        // Status is stored as its raw int (0, 1 or 2), the same value Status.getRawValue gives.
        this.inspectionEvent_.status = serverData.getStatus().getRawValue();
        this.inspectionEvent_.createdByName = serverData.getCreatedByName();
        this.inspectionEvent_.creationDate = serverData.getCreationDate().getTime();
        this.inspectionEvent_.uploadDate = serverData.getUploadDate().getTime();
        this.inspectionEvent_.s();
        FormTemplate findOrCreate = FormTemplate.Companion.findOrCreate(serverData.getFormTemplateId(), serverData.getFormTemplateHash(), this.daoProvider, this.fileProvider);
        // getForm loads the form here if it was not read before, so the form row must still exist.
        getForm().updateTemplate(findOrCreate, serverData.getRenderDataHash());
    }

    /**
     * Calls b() on the entity and then deletes the linked form. If the form was never read,
     * getForm loads it first, so it must still exist at this point.
     */
    public final void reset() {
        InspectionEventEntity inspectionEventEntity = this.inspectionEvent_;
        inspectionEventEntity.b();
        getForm().delete();
    }

    public final String getCachedEventName() {
        return this.inspectionEvent_.cachedEventName;
    }

    /**
     * The Kotlin check throws NullPointerException when the stored name is null.
     */
    public final String getCreatedByName() {
        String createdByName = this.inspectionEvent_.createdByName;
        Intrinsics.checkNotNullExpressionValue(createdByName, "inspectionEvent_.createdByName");
        return createdByName;
    }

    /**
     * Events imported from the server are created with a null user id, stored as -1, so they read
     * back as null here.
     */
    public final Integer getCreatedByUserId() {
        int createdByUserId = this.inspectionEvent_.createdByUserId;
        // -1 marks an event without a known creator
        if (createdByUserId == -1) {
            return null;
        }
        return createdByUserId;
    }

    /**
     * creationDate holds epoch milliseconds, as written from Date.getTime.
     */
    public final Date getCreationDate() {
        return new Date(this.inspectionEvent_.creationDate);
    }

    public final AppDatabase getDaoProvider() {
        return this.daoProvider;
    }

    public final FileLocator getFileProvider() {
        return this.fileProvider;
    }

    /**
     * Each wrapper has its own lazy, so two wrappers of the same row each load the form
     * separately.
     */
    public final Form getForm() {
        return (Form) this.formLazy.getValue();
    }

    public final JSONObject getFormJson() {
        return getForm().getServerRenderDataJson();
    }

    /**
     * Reads from the form's template, not from the form itself.
     */
    public final FileHash getFormConfig() {
        return getForm().getTemplate().getFormat();
    }

    /**
     * Returns the template's content JSON, not the form's render data, which getFormJson returns.
     */
    public final JSONObject getFormValues() {
        return getForm().getTemplate().getContentJson();
    }

    public final String getGlobalId() {
        String globalId = this.inspectionEvent_.globalId;
        Intrinsics.checkNotNullExpressionValue(globalId, "inspectionEvent_.globalId");
        return globalId;
    }

    /**
     * Queried on every call; returns null when no inspection has this id, and the callers below
     * check for that.
     */
    public final InspectionW getInspection() {
        return InspectionW.Companion.findById(getInspectionId(), this.daoProvider, this.fileProvider);
    }

    public final long getInspectionId() {
        return this.inspectionEvent_.inspectionId;
    }

    /**
     * True only when the ready flag is set and uploadDate is still -1. For example, ready with
     * uploadDate -1 gives true, while any real upload time gives false.
     */
    public final boolean getIsPendingUpload() {
        return isReadyForUpload() && !isUploaded();
    }

    /**
     * Unknown raw values fall back to PENDING: a stored 7 matches no constant in fromRawValue, so
     * it reads as PENDING.
     */
    public final Status getStatus() {
        Status fromRawValue = Status.Companion.fromRawValue(this.inspectionEvent_.status);
        return fromRawValue == null ? Status.PENDING : fromRawValue;
    }

    public final Date getUploadDate() {
        long uploadDate = this.inspectionEvent_.uploadDate;
        // -1 marks an event that has not been uploaded
        if (uploadDate == -1) {
            return null;
        }
        return new Date(uploadDate);
    }

    public final boolean isNotUploaded() {
        return !isUploaded();
    }

    public final boolean isReadyForUpload() {
        return this.inspectionEvent_.isReadyForUpload;
    }

    /**
     * Depends only on uploadDate, never on status.
     */
    public final boolean isUploaded() {
        return getUploadDate() != null;
    }

    /**
     * Stamps the current time as the upload date and calls s(). It then copies the form's date to
     * the owning inspection as its estimated completion date, when both the date and the
     * inspection exist. The date is read after the stamp, so a parse exception leaves the new
     * uploadDate already set on the entity.
     */
    public final void upload() {
        this.inspectionEvent_.uploadDate = new Date().getTime();
        this.inspectionEvent_.s();
        LocalDate readFormDate = readFormDate();
        if (readFormDate != null) {
            InspectionW inspection = getInspection();
            if (inspection != null) {
                inspection.setEstimatedCompletionDate(readFormDate);
            }
        }
    }

    /**
     * Only events without an upload date are changed, and uploaded events keep their flag.
     * Clearing goes through setReadyForUpload, so the owning inspection's markReadyAfterEdit also
     * runs.
     */
    public final void setNotReadyIfPending() {
        if (!isNotUploaded()) {
            return;
        }
        setReadyForUpload(false);
    }

    /**
     * Accepts null; the value is written straight to the entity, followed by s().
     */
    public final void setCachedEventName(String cachedEventName) {
        InspectionEventEntity inspectionEventEntity = this.inspectionEvent_;
        inspectionEventEntity.cachedEventName = cachedEventName;
        inspectionEventEntity.s();
    }

    /**
     * Clearing the flag also calls markReadyAfterEdit on the owning inspection, when one exists.
     * Setting the flag to true does not touch the inspection.
     */
    public final void setReadyForUpload(boolean isReadyForUpload) {
        InspectionEventEntity inspectionEventEntity = this.inspectionEvent_;
        inspectionEventEntity.isReadyForUpload = isReadyForUpload;
        inspectionEventEntity.s();
        if (!isReadyForUpload) {
            InspectionW inspection = getInspection();
            if (inspection != null) {
                inspection.markReadyAfterEdit();
            }
        }
    }

    /**
     * The raw values 0, 1 and 2 are what the entity's status field holds, so renumbering them
     * would misread existing rows.
     */
    public enum Status {
        PENDING(0),
        APPROVED(1),
        REJECTED(2);
        
        public static final Companion Companion = new Companion(null);
        private final int rawValue;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }

            /**
             * Scans every constant in turn and returns null, not an exception, when none has the
             * value.
             */
            public final Status fromRawValue(int rawValue) {
                Status[] values = Status.values();
                for (Status status : values) {
                    if (status.getRawValue() == rawValue) {
                        return status;
                    }
                }
                return null;
            }
        }

        Status(int rawValue) {
            this.rawValue = rawValue;
        }

        public final int getRawValue() {
            return this.rawValue;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Takes both providers from the form, so the event shares the form's database and file
         * locator. A null createdByUserId is stored as -1 and a null uploadDate as -1L; the
         * getters read these markers back as null. The row is inserted before the inspection is
         * looked up, and an inspection that is found gets markReadyAfterSave.
         */
        private final InspectionEvent createEvent(String globalId, long inspectionId, Status status, Form form, Integer createdByUserId, String createdByName, Date creationDate, Date uploadDate) {
            AppDatabase daoProvider = form.getDaoProvider();
            FileLocator fileProvider = form.getFileProvider();
            InspectionEventDao inspectionEventDao = daoProvider.getInspectionEventDao();
            InspectionEventEntity inspectionEventEntity = new InspectionEventEntity();
            inspectionEventEntity.inspectionId = inspectionId;
            inspectionEventEntity.globalId = globalId;
            inspectionEventEntity.status = status.getRawValue();
            inspectionEventEntity.createdByUserId = createdByUserId != null ? createdByUserId.intValue() : -1;
            inspectionEventEntity.createdByName = createdByName;
            inspectionEventEntity.creationDate = creationDate.getTime();
            inspectionEventEntity.uploadDate = uploadDate != null ? uploadDate.getTime() : -1L;
            inspectionEventEntity.formLocalId = form.getId();
            inspectionEventDao.insert(inspectionEventEntity);
            InspectionEvent inspectionEvent = new InspectionEvent(inspectionEventEntity, daoProvider, fileProvider);
            InspectionW inspection = inspectionEvent.getInspection();
            if (inspection != null) {
                inspection.markReadyAfterSave();
            }
            return inspectionEvent;
        }

        /**
         * Creates a local event that is not yet uploaded: status PENDING, creation time now, no
         * upload date. The creator name is first name, one space, last name, so "A" and "B" give
         * "A B".
         */
        public final InspectionEvent createPendingEvent(String globalId, long inspectionId, int createdByUserId, String firstName, String lastName, Form form) {
            Intrinsics.checkNotNullParameter(globalId, "globalId");
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(form, "form");
            return createEvent(globalId, inspectionId, Status.PENDING, form, Integer.valueOf(createdByUserId), firstName + " " + lastName, new Date(), null);
        }

        /**
         * Matches on the server's event id as the global id. An existing event is updated in place
         * and returned. Otherwise a new Form is built from the found or created template and the
         * render data hash, and a new row is inserted with no creator user id. The new row takes
         * the inspection's local id, not a value from the server data.
         */
        public final InspectionEvent importFromServer(InspectionW inspection, InspectionEvent2 serverData) {
            Intrinsics.checkNotNullParameter(inspection, "inspection");
            Intrinsics.checkNotNullParameter(serverData, "serverData");
            InspectionEvent findByGlobalId = findByGlobalId(serverData.getEventId(), inspection.getDaoProvider(), inspection.getFileProvider());
            if (findByGlobalId != null) {
                findByGlobalId.applyServerData(serverData);
                return findByGlobalId;
            }
            return createEvent(serverData.getEventId(), inspection.getInspectionId(), serverData.getStatus(), Form.Companion.create(FormTemplate.Companion.findOrCreate(serverData.getFormTemplateId(), serverData.getFormTemplateHash(), inspection.getDaoProvider(), inspection.getFileProvider()), serverData.getRenderDataHash()), null, serverData.getCreatedByName(), serverData.getCreationDate(), serverData.getUploadDate());
        }

        /**
         * Wraps every stored event with the given providers. The list is presized to the source's
         * size when it is a Collection, and to 10 otherwise.
         */
        public final List<InspectionEvent> loadAll(AppDatabase daoProvider, FileLocator fileProvider) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
            Iterable iterable = (Iterable) daoProvider.getInspectionEventDao().findAll();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(new InspectionEvent((InspectionEventEntity) it.next(), daoProvider, fileProvider));
            }
            return arrayList;
        }

        /**
         * Returns null when no event references this form's id.
         */
        public final InspectionEvent findByForm(Form form, AppDatabase daoProvider, FileLocator fileProvider) {
            Intrinsics.checkNotNullParameter(form, "form");
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
            InspectionEventEntity entity = daoProvider.getInspectionEventDao().findByFormLocalId(form.getId());
            if (entity == null) {
                return null;
            }
            return new InspectionEvent(entity, daoProvider, fileProvider);
        }

        /**
         * Returns null when no row has this global id.
         */
        public final InspectionEvent findByGlobalId(String id, AppDatabase daoProvider, FileLocator fileProvider) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
            InspectionEventEntity entity = daoProvider.getInspectionEventDao().findByGlobalId(id);
            if (entity == null) {
                return null;
            }
            return new InspectionEvent(entity, daoProvider, fileProvider);
        }

        /**
         * Same wrapping as loadAll, limited to one inspection's rows; an inspection with no events
         * gives an empty list.
         */
        public final List<InspectionEvent> findByInspectionId(long inspectionId, AppDatabase daoProvider, FileLocator fileProvider) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
            Iterable iterable = (Iterable) daoProvider.getInspectionEventDao().findByInspectionId(inspectionId);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(new InspectionEvent((InspectionEventEntity) it.next(), daoProvider, fileProvider));
            }
            return arrayList;
        }
    }
}
