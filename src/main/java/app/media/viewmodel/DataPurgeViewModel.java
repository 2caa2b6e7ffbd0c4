/*
 * Clears local data for the signed-in account on a background thread and reports activity through
 * purgingState. It deletes the account's inspections and routes, then sweeps the whole store for
 * leftovers. The sweep covers inspections and routes whose account no longer exists, images,
 * visits and events whose inspection is gone, and unreferenced form templates. All sweeps share
 * the one connection and file locator built at the start.
 */
package app.media.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.inspections.store.AppFileLocator;
import app.inspections.store.FileLocator;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.ObviLixVisit;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.FormTemplate;
import com.galsabex.android.model.activerecord.InspectionEvent;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;

import database.dao.AppDatabase;

import org.kroz.activerecord.a_2;

public final class DataPurgeViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> purgingState = new MutableLiveData<>();

    public DataPurgeViewModel(Application application) {
        super(application);
    }

    private static final void purgeData(DataPurgeViewModel this$0) {
        Application application = this$0.getApplication();
        a_2 connection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, application, null, 2, null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(connection);
        AppFileLocator fileProvider = new AppFileLocator(application);

        Account currentAccount = Account.Companion.findCurrentAccount(daoProvider, fileProvider);
        // Without a current account nothing is purged and purgingState is never posted, so
        // observers see no start or end.
        if (currentAccount == null) {
            return;
        }

        // Uses postValue because this runs on the worker thread started by startPurge.
        this$0.purgingState.postValue(Boolean.TRUE);
        for (InspectionW inspection: currentAccount.getAllInspections()) {
            inspection.deleteAll();
        }
        currentAccount.deleteRoutes();

        // Inspections are swept first, so their deletions make the image, visit and event sweeps
        // below treat those inspections as missing.
        this$0.purgeInspections(daoProvider, fileProvider);
        this$0.purgeImages(daoProvider, fileProvider);
        this$0.purgeVisits(daoProvider, fileProvider);
        this$0.purgeRoutes(daoProvider, fileProvider);
        this$0.purgeEvents(daoProvider, fileProvider);
        this$0.purgeTemplates(daoProvider, fileProvider);
        // Posted only after every sweep has run.
        this$0.purgingState.postValue(Boolean.FALSE);
    }

    public final void startPurge() {
        // A plain thread not tied to the view model, so nothing here stops it when the screen goes
        // away.
        Thread thread = new Thread(() -> purgeData(this));
        thread.start();
    }

    public final MutableLiveData<Boolean> getPurgingState() {
        return this.purgingState;
    }

    private final void purgeVisits(AppDatabase daoProvider, FileLocator fileProvider) {
        for (ObviLixVisit visit: ObviLixVisit.Companion.loadAllVisits(daoProvider)) {
            if (isMissingInspection(visit.getInspectionId(), daoProvider, fileProvider)) {
                // Visits are not deleted; signOutBuddies is called on each visit whose inspection
                // id finds no inspection.
                visit.signOutBuddies();
            }
        }
    }

    private final void purgeEvents(AppDatabase daoProvider, FileLocator fileProvider) {
        for (InspectionEvent event: InspectionEvent.Companion.loadAll(daoProvider, fileProvider)) {
            if (isMissingInspection(event.getInspectionId(), daoProvider, fileProvider)) {
                // Events of missing inspections are reset rather than deleted.
                event.reset();
            }
        }
    }

    private final void purgeTemplates(AppDatabase daoProvider, FileLocator fileProvider) {
        for (FormTemplate template: FormTemplate.Companion.findAll(daoProvider, fileProvider)) {
            // Templates that are still referenced are skipped; deleteIfUnreferenced is only
            // reached when isReferenced is false.
            if (!template.isReferenced()) {
                template.deleteIfUnreferenced();
            }
        }
    }

    private final void purgeImages(AppDatabase daoProvider, FileLocator fileProvider) {
        for (InspectionImageW image: InspectionImageW.Companion.listAll(daoProvider, fileProvider)) {
            if (isMissingInspection(image.getInspectionId(), daoProvider, fileProvider)) {
                image.deleteFile();
            }
        }
    }

    private final void purgeInspections(AppDatabase daoProvider, FileLocator fileProvider) {
        for (InspectionW inspection: InspectionW.Companion.findAll(daoProvider, fileProvider)) {
            // An inspection whose inspector user id matches no account is removed with deleteAll.
            if (isMissingAccount(inspection.getInspectorUserId(), daoProvider, fileProvider)) {
                inspection.deleteAll();
            }
        }
    }

    private final void purgeRoutes(AppDatabase daoProvider, FileLocator fileProvider) {
        for (RouteW route: RouteW.Companion.getAllRoutes(daoProvider, fileProvider)) {
            if (isMissingAccount(route.getUserId(), daoProvider, fileProvider)) {
                route.deleteRoute();
            }
        }
    }

    private final boolean isMissingAccount(int accountId, AppDatabase daoProvider, FileLocator fileProvider) {
        // True when the lookup by id returns null; used by both the inspection and route sweeps.
        return Account.Companion.findAccountById(daoProvider, fileProvider, accountId) == null;
    }

    private final boolean isMissingInspection(long inspectionId, AppDatabase daoProvider, FileLocator fileProvider) {
        // True when no inspection is found for the id; for example, an image pointing at an
        // inspection deleted in purgeInspections counts as missing.
        return InspectionW.Companion.findById(inspectionId, daoProvider, fileProvider) == null;
    }
}
