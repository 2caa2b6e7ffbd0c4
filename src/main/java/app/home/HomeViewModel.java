/*
 * Keeps home screen state that survives fragment recreation: the current account and three
 * LiveData values for the entry list, the upload count and the pending count. initialize loads
 * once, guarded by a flag. reload, which the fragment also calls directly for refreshes, starts a
 * background job that passes this view model to the refresh routine.
 */
package app.home;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.inspections.store.FileLocator;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.InspectionW;

import database.dao.AppDatabase;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import java.util.List;
import java.util.Set;
import kotlinx.coroutines.CoroutineStart;

public final class HomeViewModel extends ViewModel {
    /**
     * The fragment reads this to decide which menu items are visible; it is null until set.
     */
    private Account account;
    /**
     * Set before the first reload starts, so a second initialize call does not load again even if
     * the first job is still running.
     */
    private boolean loaded;
    private final MutableLiveData _uploadCountLive = new MutableLiveData();
    private final MutableLiveData _pendingCountLive = new MutableLiveData();
    private final MutableLiveData _entriesLive = new MutableLiveData();

    /**
     * Static entry point that lets code outside the class set the private account field.
     */
    public static final void access$setAccount$p(HomeViewModel viewModel, Account account) {
        viewModel.account = account;
    }

    public static final List access$buildStatusSets(HomeViewModel viewModel, boolean poiModeEnabled) {
        return viewModel.buildStatusSets(poiModeEnabled);
    }

    /**
     * The flag is set first, so repeated calls start only one load.
     */
    private final void loadOnce(AppDatabase daoProvider, FileLocator fileProvider, boolean poiModeEnabled) {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        reload(daoProvider, fileProvider, poiModeEnabled);
    }

    // One status group per home list entry; optionally with a combined open / follow-up group
    public final List buildStatusSets(boolean poiModeEnabled) {
        List list;
        // The flag comes from the fragment's combined open and follow-up setting. With the flag
        // on, the list has 8 sets and index 2 holds OPEN and FOLLOW_UP_NEEDED together. With it
        // off, the list has 7 single-status sets in the same order, without that pair.
        if (poiModeEnabled) {
            Set[] sets = new Set[8];
            InspectionW.LocalStatus open = InspectionW.LocalStatus.OPEN;
            sets[0] = SetsKt.setOf(open);
            InspectionW.LocalStatus followUpNeeded = InspectionW.LocalStatus.FOLLOW_UP_NEEDED;
            sets[1] = SetsKt.setOf(followUpNeeded);
            // setOf keeps the given order, so a title built from this set lists OPEN first.
            sets[2] = SetsKt.setOf(new InspectionW.LocalStatus[]{open, followUpNeeded});
            sets[3] = SetsKt.setOf(InspectionW.LocalStatus.NEEDS_PHOTOS);
            sets[4] = SetsKt.setOf(InspectionW.LocalStatus.READY_FOR_UPLOAD);
            sets[5] = SetsKt.setOf(InspectionW.LocalStatus.UPDATE_ON_WEB);
            sets[6] = SetsKt.setOf(InspectionW.LocalStatus.UPLOADED);
            sets[7] = SetsKt.setOf(InspectionW.LocalStatus.CANNOT_UPLOAD);
            list = CollectionsKt.listOf(sets);
        } else {
            list = CollectionsKt.listOf(new Set[]{SetsKt.setOf(InspectionW.LocalStatus.OPEN),
                    SetsKt.setOf(InspectionW.LocalStatus.FOLLOW_UP_NEEDED), SetsKt.setOf(InspectionW.LocalStatus.NEEDS_PHOTOS),
                    SetsKt.setOf(InspectionW.LocalStatus.READY_FOR_UPLOAD), SetsKt.setOf(InspectionW.LocalStatus.UPDATE_ON_WEB),
                    SetsKt.setOf(InspectionW.LocalStatus.UPLOADED), SetsKt.setOf(InspectionW.LocalStatus.CANNOT_UPLOAD)});
        }
        return list;
    }

    public final Account getAccount() {
        return this.account;
    }

    public final void setAccount(Account account) {
        this.account = account;
    }

    public final MutableLiveData getEntriesLive() {
        return this._entriesLive;
    }

    public final MutableLiveData getUploadCountLive() {
        return this._uploadCountLive;
    }

    public final MutableLiveData getPendingCountLive() {
        return this._pendingCountLive;
    }

    /**
     * The bundle is not used; whether anything loads depends only on the loaded flag.
     */
    public final void initialize(Bundle bundle, AppDatabase daoProvider, FileLocator fileProvider, boolean poiModeEnabled) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        // Makes the same check as loadOnce, so an already loaded view model returns at once.
        if (!this.loaded) {
            loadOnce(daoProvider, fileProvider, poiModeEnabled);
        }
    }

    /**
     * Starts a new job on every call, even while another is running; the work runs on the IO
     * dispatcher, off the main thread.
     */
    public final void reload(AppDatabase daoProvider, FileLocator fileProvider, boolean poiModeEnabled) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        // The job runs in the view model scope, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            // Passes this view model to the refresh routine, together with the providers and the
            // mode flag.
            HomeListRefreshJobKt.refreshHomeList(this, daoProvider, fileProvider, poiModeEnabled);
            return Unit.INSTANCE;
        });
    }
}
