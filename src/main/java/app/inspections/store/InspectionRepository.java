/*
 * Implements UploadRepository over one Account: most queries scan account.getAllInspections() or
 * account.getRoutes() and filter by state flags, while the apply, save and sync methods write
 * server data into the local records and into PersistedAppState. A set of inspector user ids,
 * filled by applyState, hides matching inspections from the form, event, template and
 * pending-change queries and stops applySummary from creating them, so applyState has to run
 * before those calls to take effect. updateInspection collects inspections that lack coordinates
 * into the list getPendingInspections hands out.
 */
package app.inspections.store;

import app.sync.EventForm;

import app.sync.InspectionFormData;
import app.sync.InspectionWithForm;
import app.sync.UploadRepository;

import app.photo.DeviceInfo;
import app.inspection.AccountDescriptor;
import app.inspection.InspectionSummary;
import app.inspection.ServerInspection;
import geocoding.InspectionGeocoder;
import routes.Route2;
import kotlin.collections.CollectionsKt;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.AttachmentW;
import com.galsabex.android.model.activerecord.CompanyPropertyPhoto;
import com.galsabex.android.model.activerecord.Form;
import com.galsabex.android.model.activerecord.FormTemplate;
import com.galsabex.android.model.activerecord.ImageLabelGroup;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionEvent;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.VerifiedPhotoW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class InspectionRepository implements UploadRepository {
    private final Account account;
    private final PasswordStore passwordStore;
    private final DeviceInfo deviceInfo;
    private final PersistedAppState persistedAppState;
    private final ServerValidationRegistrar serverValidationRegistrar;
    private final InspectionGeocoder geocoder;
    /**
     * User ids added by applyState; nothing in this class removes them, so an exclusion lasts for
     * the life of the repository.
     */
    private final HashSet excludedIds;
    /**
     * Filled only by updateInspection and handed out as the same list object by
     * getPendingInspections; updating one inspection twice without coordinates adds it twice.
     */
    private List pendingInspections;

    public InspectionRepository(
        Account account,
        PasswordStore passwordStore,
        DeviceInfo deviceInfo,
        PersistedAppState persistedAppStateProvider,
        ServerValidationRegistrar serverValidationRegistrar,
        InspectionGeocoder geocoderWithAnalytics
    ) {
        this.account = account;
        this.passwordStore = passwordStore;
        this.deviceInfo = deviceInfo;
        this.persistedAppState = persistedAppStateProvider;
        this.serverValidationRegistrar = serverValidationRegistrar;
        this.geocoder = geocoderWithAnalytics;
        this.excludedIds = new HashSet();
        this.pendingInspections = new ArrayList();
    }

    /**
     * True when the inspector id was not added through applyState; the int is boxed to Integer for
     * the lookup, so a match needs the stored id to be an Integer of the same value.
     */
    private final boolean isNotExcluded(int inspectorUserId) {
        return !excludedIds.contains(inspectorUserId);
    }

    /**
     * Looks the inspection up by id and passes it to the geocoder; an id with no local record is
     * ignored.
     */
    @Override
    public void setLastSync(long inspectionId) {
        InspectionW inspection = InspectionW.Companion.findById(inspectionId, account.getDaoProvider(), account.getFileProvider());
        if (inspection == null) {
            return;
        }
        geocoder.geocode(inspection);
    }

    /**
     * Returns the modified property photo of each inspection, but only while
     * download-all-attachments is on in PersistedAppState; otherwise an empty list. Inspections
     * with no property photo or an unmodified one add nothing, and the exclusion set is not
     * consulted.
     */
    @Override
    public List getPendingRoutes() {
        if (!persistedAppState.isDownloadAllAttachments()) {
            return CollectionsKt.emptyList();
        }

        List<InspectionW> inspections = account.getAllInspections();
        ArrayList<CompanyPropertyPhoto> photos = new ArrayList();
        for (InspectionW inspection : inspections) {
            boolean propModified = false;
            CompanyPropertyPhoto propPhoto = inspection.getPropertyPhoto();
            if (propPhoto != null && propPhoto.isFileModified()) {
                propModified = true;
            }
            CompanyPropertyPhoto prop = propModified ? inspection.getPropertyPhoto() : null;
            if (prop != null) {
                photos.add(prop);
            }
        }
        return photos;
    }

    /**
     * Attachments whose local file is missing, across all inspections; empty while
     * download-all-attachments is off. Like getPendingRoutes, it ignores the exclusion set.
     */
    @Override
    public List getPendingForms() {
        ArrayList attachments = new ArrayList();
        if (persistedAppState.isDownloadAllAttachments()) {
            List<InspectionW> inspections = account.getAllInspections();
            for (InspectionW inspection : inspections) {
                for (AttachmentW attachment : (List<AttachmentW>) inspection.getAttachments()) {
                    if (attachment.isFileMissing()) {
                        attachments.add(attachment);
                    }
                }
            }
        }
        return attachments;
    }

    /**
     * Two passes: drop inspections of excluded inspectors, then keep those whose new-event form
     * exists and reports ready, pairing each with that form. An inspection with no form or an
     * unready one is left out rather than returned with null.
     */
    @Override
    public List getPendingEvents() {
        Iterable collection = account.getAllInspections();
        ArrayList filtered = new ArrayList();
        for (Object element : collection) {
            InspectionW inspection = (InspectionW) element;
            if (this.isNotExcluded(inspection.getInspectorUserId())) {
                filtered.add(element);
            }
        }

        ArrayList<InspectionFormData> result = new ArrayList();
        for (Object element : filtered) {
            InspectionW inspection = (InspectionW) element;
            Form form = inspection.getNewEventForm();
            InspectionFormData formData;
            if (form != null && form.isReady()) {
                formData = new InspectionFormData(inspection, form);
            } else {
                formData = null;
            }

            if (formData != null) {
                result.add(formData);
            }
        }
        return result;
    }

    @Override
    public void validateAccountPassword(String password, AccountDescriptor accountDescriptor) {
        serverValidationRegistrar.validateAccountPassword(password, accountDescriptor);
    }

    @Override
    public void releaseUnmentioned(Set mentionedInspectionIds) {
        // Every inspection whose id is not in the set is deleted, so an empty set deletes
        // all of them.
        List<InspectionW> inspections = account.getAllInspections();
        for (InspectionW inspection : inspections) {
            // Membership is tested against the inspection id; the set's element type has to match it.
            if (!mentionedInspectionIds.contains(inspection.getInspectionId())) {
                inspection.deleteAll();
            }
        }
    }

    /**
     * Applies server data to the local inspection and queues it in pendingInspections only if it
     * still has no coordinates; because the check runs after applyRemoteData, coordinates sent by
     * the server keep it off the list. Unknown ids are ignored.
     */
    @Override
    public void updateInspection(ServerInspection inspection) {
        InspectionW dbInspection = InspectionW.Companion.findById(inspection.getId(), account.getDaoProvider(), account.getFileProvider());
        if (dbInspection == null) {
            return;
        }
        dbInspection.applyRemoteData(inspection);
        if (!dbInspection.hasCoordinates()) {
            this.getPendingInspections().add(dbInspection);
        }
    }

    @Override
    public Date getLabelsDate() {
        return persistedAppState.getLastLabelUpdateDate();
    }

    /**
     * Routes marked modified that already carry a global id; a modified route whose global id is
     * null is held back.
     */
    @Override
    public List getValidRoutes() {
        Iterable inspections = this.account.getRoutes();
        ArrayList routes = new ArrayList();
        for (Object element : inspections) {
            RouteW route = (RouteW) element;
            boolean include = route.isModified() && route.getGlobalId() != null;
            if (include) {
                routes.add(element);
            }
        }

        return routes;
    }

    /**
     * Returns the account password resolved through the password store.
     */
    @Override
    public String getTitle() {
        return account.getPassword(passwordStore);
    }

    @Override
    public String getNote() {
        return account.getUserName();
    }

    @Override
    public Date getLabelGroupsDate() {
        return persistedAppState.getLastLabelGroupUpdateDate();
    }

    /**
     * Same exclusion filter as getPendingEvents, but pairs each inspection with its render-data
     * form when that form exists and is ready.
     */
    @Override
    public List getInspectionsWithSecondaryForms() {
        Iterable collection = this.account.getAllInspections();
        ArrayList filtered = new ArrayList();
        for (Object element : collection) {
            InspectionW inspection = (InspectionW) element;
            if (this.isNotExcluded(inspection.getInspectorUserId())) {
                filtered.add(element);
            }
        }

        ArrayList<InspectionWithForm> result = new ArrayList();
        for (Object element : filtered) {
            InspectionW inspection = (InspectionW) element;
            Form form = inspection.getRenderData();
            InspectionWithForm withForm;
            if (form != null && form.isReady()) {
                withForm = new InspectionWithForm(inspection, form);
            } else {
                withForm = null;
            }

            if (withForm != null) {
                result.add(withForm);
            }
        }
        return result;
    }

    @Override
    public List getPendingInspections() {
        return this.pendingInspections;
    }

    @Override
    public String getReference() {
        return this.account.getInstallId();
    }

    /**
     * Non-excluded inspections that either need a download or have a form template requiring a
     * signature; either condition alone is enough.
     */
    @Override
    public List getInspectionsWithPendingChanges() {
        Iterable collection = this.account.getAllInspections();
        ArrayList filtered = new ArrayList();
        for (Object element : collection) {
            InspectionW inspection = (InspectionW) element;
            boolean include = this.isNotExcluded(inspection.getInspectorUserId()) &&
               (inspection.getNeedsDownload() || inspection.hasFormTemplateRequiringSignature());
            if (include) {
                filtered.add(element);
            }
        }

        return filtered;
    }

    /**
     * Deletes every inspection whose local status is NOT_PRESENT, whatever its inspector. Matches
     * are gathered in a first pass and deleted in a second, so deleteAll does not run while the
     * account's collection is being iterated.
     */
    @Override
    public void discardNotPresentInspections() {
        Iterable collection = this.account.getAllInspections();
        ArrayList filtered = new ArrayList();

        for (Object element : collection) {
            InspectionW inspection = (InspectionW) element;
            boolean notPresent = inspection.getLocalStatus() == InspectionW.LocalStatus.NOT_PRESENT;
            if (notPresent) {
                filtered.add(element);
            }
        }

        Iterator iterator = filtered.iterator();

        while (iterator.hasNext()) {
            ((InspectionW) iterator.next()).deleteAll();
        }
    }

    /**
     * Flattens, over non-excluded inspections, each event whose form is ready into an EventForm
     * carrying the inspection and the event's global id. Example: two inspections with events
     * (ready, not ready) and (ready) give two EventForms, in inspection then event order.
     */
    @Override
    public List getInspectionEventForms() {
        Iterable collection = this.account.getAllInspections();
        ArrayList filtered = new ArrayList();

        for (Object element : collection) {
            InspectionW inspection = (InspectionW) element;
            boolean include = this.isNotExcluded(inspection.getInspectorUserId());
            if (include) {
                filtered.add(element);
            }
        }

        ArrayList result = new ArrayList();
        for (Object element : filtered) {
            InspectionW inspection = (InspectionW) element;
            Iterable events = inspection.getEvents();
            Collection eventForms = new ArrayList();
            for (InspectionEvent event : (Iterable<InspectionEvent>) events) {
                Form form = event.getForm();
                EventForm eventForm;
                // The form is used without a null check, so each event is expected to have one.
                if (!form.isReady()) {
                    eventForm = null;
                } else {
                    eventForm = new EventForm(inspection, event.getGlobalId(), form);
                }
                if (eventForm != null) {
                    eventForms.add(eventForm);
                }
            }
            CollectionsKt.addAll(result, eventForms);
        }

        return result;
    }

    /**
     * Saves the labels first and only then records the change date, so if saveAll throws the
     * stored date keeps its old value and getLabelsDate keeps reporting it.
     */
    @Override
    public void saveImageLabels(List imageLabels, Date labelChangeDate) {
        ImageLabelW.Companion.saveAll(account.getDaoProvider(), imageLabels);
        persistedAppState.setLastLabelUpdateDate(labelChangeDate);
    }

    /**
     * Adds the descriptor's user id to the exclusion set, so later filtered queries and
     * applySummary skip that inspector's inspections; adding the same id again changes nothing.
     */
    @Override
    public void applyState(AccountDescriptor accountDescriptor) {
        excludedIds.add(accountDescriptor.getUserId());
    }

    /**
     * Same order as saveImageLabels: groups are found or created before the group date advances.
     */
    @Override
    public void saveImageLabelGroups(List imageLabelGroups, Date labelGroupChangeDate) {
        ImageLabelGroup.Companion.findOrCreateAll(account.getDaoProvider(), imageLabelGroups);
        persistedAppState.setLastLabelGroupUpdateDate(labelGroupChangeDate);
    }

    @Override
    public DeviceInfo getStatusCode() {
        return this.deviceInfo;
    }

    /**
     * Reconciles local routes with the server list in three steps: delete local routes whose
     * global id is not among the server ids, collect the global ids of the remaining modified
     * routes, then pass each server route whose id is not in that collection to createRoute,
     * replace its waypoints and clear its modified flag.
     */
    @Override
    public void syncServerRoutes(List serverRoutes) {
        Iterable source = serverRoutes;
        // The capacity hint is the list size when source is a collection, else 10.
        Collection serverRouteIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Route2 serverRoute : (Iterable<Route2>) source) {
            serverRouteIds.add(serverRoute.getId());
        }

        // Delete local routes the server no longer knows about.
        Iterable localRoutes = this.account.getRoutes();
        ArrayList removedRoutes = new ArrayList();
        for (Object element : localRoutes) {
            RouteW route = (RouteW) element;
            if (!CollectionsKt.contains(serverRouteIds, route.getGlobalId())) {
                removedRoutes.add(element);
            }
        }

        Iterator removedIt = removedRoutes.iterator();
        while (removedIt.hasNext()) {
            ((RouteW) removedIt.next()).deleteRoute();
        }

        // Read again after the deletions, so the modified check runs against the account's current
        // routes.
        Iterable remainingRoutes = this.account.getRoutes();
        ArrayList modifiedRoutes = new ArrayList();
        for (Object element : remainingRoutes) {
            RouteW route = (RouteW) element;
            if (route.isModified()) {
                modifiedRoutes.add(element);
            }
        }

        ArrayList localRouteIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(modifiedRoutes, 10));
        Iterator modifiedIt = modifiedRoutes.iterator();
        while (modifiedIt.hasNext()) {
            localRouteIds.add(((RouteW) modifiedIt.next()).getGlobalId());
        }

        // Import server routes that have no local counterpart yet.
        ArrayList newRoutes = new ArrayList();
        // Example: server ids A, B, C and local routes A (modified), B (unmodified) and D. D is
        // deleted, localRouteIds becomes [A], and B and C go through createRoute, while A keeps
        // its local changes.
        for (Object element : source) {
            Route2 route = (Route2) element;
            if (!localRouteIds.contains(route.getId())) {
                newRoutes.add(element);
            }
        }

        for (Route2 route : (ArrayList<Route2>) newRoutes) {
            RouteW imported = RouteW.Companion.createRoute(this.account, route.getId(), route.getName());
            imported.replaceWaypoints(route.getWaypoints());
            // Cleared after the waypoints are replaced, so the imported route ends up unmodified
            // and getValidRoutes does not report it.
            imported.setModified(false);
        }
    }

    /**
     * Finds or creates the local inspection for a summary unless its inspector was excluded
     * through applyState; excluded summaries are dropped without notice.
     */
    @Override
    public void applySummary(InspectionSummary summary) {
        if (this.isNotExcluded(summary.getInspectorUserId())) {
            InspectionW.Companion.findOrCreate(this.account, summary);
        }
    }

    /**
     * Collects the form templates of non-excluded inspections whose file is missing, with
     * duplicates removed by record id.
     */
    @Override
    public List getDistinctFormTemplates() {
        Iterable collection = this.account.getAllInspections();
        ArrayList filtered = new ArrayList();

        for (Object element : collection) {
            InspectionW inspection = (InspectionW) element;
            boolean include = this.isNotExcluded(inspection.getInspectorUserId());
            if (include) {
                filtered.add(element);
            }
        }

        ArrayList result = new ArrayList();
        for (Object element : filtered) {
            InspectionW inspection = (InspectionW) element;
            // Slot 0 holds the render-data form's template and slot 1 the new-event form's;
            // listOfNotNull drops whichever is absent before the event templates are appended.
            FormTemplate[] templates = new FormTemplate[2];
            Form renderForm = inspection.getRenderData();
            FormTemplate template = null;
            templates[0] = renderForm != null ? renderForm.getTemplate() : null;
            Form detailsForm = inspection.getNewEventForm();
            if (detailsForm != null) {
                template = detailsForm.getTemplate();
            }
            templates[1] = template;
            Collection formTemplates = (Collection) CollectionsKt.listOfNotNull(templates);

            Iterable events = inspection.getEvents();
            Collection eventTemplates = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
            for (InspectionEvent event : (Iterable<InspectionEvent>) events) {
                eventTemplates.add(event.getForm().getTemplate());
            }

            result.add(CollectionsKt.plus(formTemplates, eventTemplates));
        }

        // Flattening keeps inspection order and, within one inspection, render, new-event, then
        // event templates; below, the first occurrence of a record id wins. Example: missing
        // templates with record ids 3, 5, 3 give [3, 5].
        Iterable allTemplates = (Iterable) CollectionsKt.flatten(result);
        ArrayList missingTemplates = new ArrayList();
        for (Object element : allTemplates) {
            FormTemplate formTemplate = (FormTemplate) element;
            if (formTemplate.isFileMissing()) {
                missingTemplates.add(element);
            }
        }

        HashSet seen = new HashSet();
        ArrayList distinctTemplates = new ArrayList();

        Iterator distinctIt = missingTemplates.iterator();
        while (distinctIt.hasNext()) {
            Object element = distinctIt.next();
            FormTemplate item = (FormTemplate) element;
            if (seen.add(item.getRecordId())) {
                distinctTemplates.add(element);
            }
        }

        return distinctTemplates;
    }

    /**
     * Verified photos whose file is modified, at most one per inspection; unlike getPendingRoutes
     * this is not gated on download-all-attachments, and excluded inspectors are not filtered out.
     */
    @Override
    public List getVerifiedPhotos() {
        ArrayList result = new ArrayList();

        List<InspectionW> inspections = account.getAllInspections();
        for (InspectionW inspection : inspections) {
            VerifiedPhotoW vp = inspection.getVerifiedPhoto();
            if (vp != null && vp.isFileModified()) {
                result.add(vp);
            }
        }

        return result;
    }

    /**
     * Calls clearNew on every inspection of the account, excluded ones included.
     */
    @Override
    public void refreshInspections() {
        List<InspectionW> inspections = account.getAllInspections();
        for (InspectionW inspection : inspections) {
            inspection.clearNew();
        }
    }
}
