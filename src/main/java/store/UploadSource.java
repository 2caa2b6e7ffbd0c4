package store;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.InspectionEvent;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.imagecache.ImageCache;
import app.inspection.AccountDescriptor;
import app.inspection.ServerInspection;
import app.inspections.store.PasswordStore;
import app.photo.DeviceInfo;
import app.sync.InspectionWithEvent;
import app.sync.SyncStore;

/**
 * What an upload sends for one account: the chosen inspections (or, with no ids, every inspection
 * ready for upload), their pending events and the modified routes. The lists are read once per run
 * and kept, so inspections marked uploaded during the run stay in them.
 */
public final class UploadSource implements SyncStore {
    private final Account account;
    private final long[] uploadIds;
    private final PasswordStore passwordStore;
    private final DeviceInfo deviceInfo;
    private final ImageCache imageCache;
    /**
     * Inspectors whose associated account failed to log in; their inspections are left out.
     */
    private final Set<Integer> excludedIds = new HashSet<>();
    private List<InspectionW> chosen;
    private List<InspectionWithEvent> pendingEvents;

    public UploadSource(Account account, long[] uploadIds, PasswordStore passwordStore, DeviceInfo deviceInfo, ImageCache imageCache) {
        this.account = account;
        this.uploadIds = uploadIds;
        this.passwordStore = passwordStore;
        this.deviceInfo = deviceInfo;
        this.imageCache = imageCache;
    }

    private List<InspectionW> getChosen() {
        if (this.chosen == null) {
            List<InspectionW> inspections = new ArrayList<>();
            if (this.uploadIds == null) {
                inspections.addAll(this.account.getAllInspections());
            } else {
                for (long id : this.uploadIds) {
                    InspectionW inspection = InspectionW.Companion.findById(id, this.account.getDaoProvider(), this.account.getFileProvider());
                    if (inspection != null) {
                        inspections.add(inspection);
                    }
                }
            }
            List<InspectionW> included = new ArrayList<>();
            for (InspectionW inspection : inspections) {
                if (!this.excludedIds.contains(inspection.getInspectorUserId())) {
                    included.add(inspection);
                }
            }
            this.chosen = included;
        }
        return this.chosen;
    }

    /**
     * Each event marked ready and not yet uploaded, with its inspection.
     */
    @Override
    public List getPendingPhotos() {
        if (this.pendingEvents == null) {
            List<InspectionWithEvent> events = new ArrayList<>();
            for (InspectionW inspection : getChosen()) {
                for (InspectionEvent event : inspection.getEvents()) {
                    if (event.getIsPendingUpload()) {
                        events.add(new InspectionWithEvent(inspection, event));
                    }
                }
            }
            this.pendingEvents = events;
        }
        return this.pendingEvents;
    }

    /**
     * The chosen inspections that are ready for upload.
     */
    @Override
    public List getPendingSignatures() {
        List<InspectionW> ready = new ArrayList<>();
        for (InspectionW inspection : getChosen()) {
            if (inspection.getLocalStatus() == InspectionW.LocalStatus.READY_FOR_UPLOAD) {
                ready.add(inspection);
            }
        }
        return ready;
    }

    /**
     * The inspections whose events this run sends, once each; their status is fetched afterwards.
     */
    @Override
    public List getPendingEvents() {
        Set<InspectionW> inspections = new LinkedHashSet<>();
        for (Object item : getPendingPhotos()) {
            inspections.add((InspectionW) ((InspectionWithEvent) item).getInspection());
        }
        return new ArrayList<>(inspections);
    }

    /**
     * Modified routes that already have a global id.
     */
    @Override
    public List getPendingInspections() {
        List<RouteW> routes = new ArrayList<>();
        for (RouteW route : this.account.getRoutes()) {
            if (route.isModified() && route.getGlobalId() != null) {
                routes.add(route);
            }
        }
        return routes;
    }

    /**
     * Drops the inspections read by an earlier run, so the next read sees the database as it is
     * now.
     */
    @Override
    public void flush() {
        this.chosen = null;
    }

    /**
     * Drops the pending events read by an earlier run.
     */
    @Override
    public void clearPending() {
        this.pendingEvents = null;
    }

    @Override
    public void saveResponse(ServerInspection response) {
        InspectionW inspection = InspectionW.Companion.findById(response.getId(), this.account.getDaoProvider(), this.account.getFileProvider());
        if (inspection != null) {
            inspection.applyRemoteData(response);
        }
    }

    @Override
    public ImageCache getDao() {
        return this.imageCache;
    }

    @Override
    public void applyState(AccountDescriptor accountDescriptor) {
        this.excludedIds.add(accountDescriptor.getUserId());
    }

    @Override
    public String getNote() {
        return this.account.getUserName();
    }

    @Override
    public String getReference() {
        return this.account.getInstallId();
    }

    @Override
    public DeviceInfo getStatusCode() {
        return this.deviceInfo;
    }

    @Override
    public String getTitle() {
        return this.account.getPassword(this.passwordStore);
    }

    /**
     * Stores the accounts the login confirmed, as a login from the login screen does.
     */
    @Override
    public void validateAccountPassword(String password, AccountDescriptor accountDescriptor) {
        Account.Companion.storeFromServer(this.account.getDaoProvider(), this.account.getFileProvider(), this.passwordStore, accountDescriptor, password);
        for (AccountDescriptor item : accountDescriptor.getItems()) {
            Account.Companion.storeFromServer(this.account.getDaoProvider(), this.account.getFileProvider(), this.passwordStore, item, null);
        }
    }
}
