/*
 * Drives the home screen: the entry list, a version label, a counter of events ready for upload,
 * download and upload buttons, and an options menu. onCreate gets the retained view model, loads
 * data once and observes three LiveData values. New entries rebuild the adapter, the pending count
 * updates the counter, and the upload count invalidates the menu so that onPrepareOptionsMenu runs
 * again. Navigation goes to the hosting activity when it implements HomeView; otherwise taps and
 * menu actions do nothing.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeListFragmentBinding;
import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.inspections.store.FileLocator;
import app.photo.GridUtils;
import app.ui.Refreshable;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import database.dao.AppDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.galsabex.android.activities.FunctionObserver;

public final class HomeFragment extends Fragment implements Refreshable, EntryClickListener, View.OnClickListener {
    /**
     * Set in onCreateView; getBinding throws while this is null.
     */
    private HomeListFragmentBinding binding;
    /**
     * Replaced by a new adapter on every entries emission.
     */
    private HomeListAdapter adapter;
    /**
     * Each dependency is built on first read, and the providers need an attached context, so they
     * are first read in onCreate.
     */
    private final Lazy vm$delegate = LazyKt.lazy(new HomeViewModelLazy(this));
    private final Lazy daoProvider$delegate = LazyKt.lazy(new DaoProviderLazy(this));
    private final Lazy settings$delegate = LazyKt.lazy(new SettingsProviderLazy(this));
    private final Lazy fileProvider$delegate = LazyKt.lazy(new FileProviderLazy(this));

    /**
     * Static entry point the entries observer uses to reach the private applyEntries.
     */
    public static final void access$applyEntries(HomeFragment fragment, List list) {
        fragment.applyEntries(list);
    }

    /**
     * Static entry point the count observer uses to reach the private applyUploadCount.
     */
    public static final void access$applyUploadCount(HomeFragment fragment, Integer count) {
        fragment.applyUploadCount(count);
    }

    private final HomeListFragmentBinding getBinding() {
        HomeListFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final AppDatabase getDaoProvider() {
        return (AppDatabase) this.daoProvider$delegate.getValue();
    }

    /**
     * Returns null when the fragment is detached or the activity does not implement HomeView,
     * which is why every navigation call below checks for null.
     */
    private final HomeView getHomeView() {
        FragmentActivity activity = getActivity();
        return activity instanceof HomeView ? (HomeView) activity : null;
    }

    private final FileLocator getFileProvider() {
        return (FileLocator) this.fileProvider$delegate.getValue();
    }

    /**
     * Looked up on every call, and null before the view exists or after it is destroyed.
     */
    private final RecyclerView getRecyclerView() {
        View view = getView();
        return view != null ? (RecyclerView) view.findViewById(R.id.recyclerView) : null;
    }

    private final AppPreferences getSettings() {
        return (AppPreferences) this.settings$delegate.getValue();
    }

    private final HomeViewModel getVm() {
        return (HomeViewModel) this.vm$delegate.getValue();
    }

    /**
     * Collects all inspections of the current account and hands them to the host as waypoints; it
     * stops silently when there is no context, no current account or no HomeView host.
     */
    private final void openMapPopup() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Opens its own connection instead of using the lazy provider, passing the same default
        // arguments.
        org.kroz.activerecord.a_2 activeRecordConnection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
        DaoProviderActiveRecord record = new DaoProviderActiveRecord(activeRecordConnection);
        AppFileLocator fileLocator = new AppFileLocator(context);
        Account findCurrentAccount = Account.Companion.findCurrentAccount(record, fileLocator);
        if (findCurrentAccount == null) {
            return;
        }
        HomeView host = getHomeView();
        if (host != null) {
            host.onWaypointsChanged(findCurrentAccount.getAllInspections());
        }
    }

    /**
     * Builds a new adapter with this fragment as the click listener; if the view does not exist
     * yet, the adapter is only stored in the field.
     */
    private final void applyEntries(List list) {
        this.adapter = new HomeListAdapter(list, this);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
    }

    // Shows the number of events ready for upload, or hides the counter when there are none
    private final void applyUploadCount(Integer count) {
        // Null and zero both count as none. For a count of 3, the value 3 picks the plural form
        // and also fills its placeholder.
        if (count != null && count.intValue() != 0) {
            getBinding().readyForUploadEventCounter.setText(getResources().getQuantityString(R.plurals.events_ready_for_upload, count.intValue(), count));
            getBinding().readyForUploadEventCounter.setVisibility(View.VISIBLE);
            return;
        }
        // The counter keeps its layout space while hidden.
        getBinding().readyForUploadEventCounter.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the version label from the app version name, sets a one-column grid, and sends taps on
     * both buttons to onClick.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView textView = getBinding().versionLabel;
        Resources resources = getResources();
        Object[] objArr = new Object[1];
        GridUtils gridUtils = GridUtils.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        objArr[0] = gridUtils.getAppVersionName(requireContext);
        textView.setText(resources.getString(R.string.app_version, objArr));
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // A span count of 1 lays the entries out in a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }
        getBinding().downloadButton.setOnClickListener(this);
        getBinding().uploadButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The combined open and follow-up setting is passed as the view model's mode flag.
        // initialize loads only the first time, so a recreated fragment reuses the retained view
        // model's data.
        getVm().initialize(savedInstanceState, getDaoProvider(), getFileProvider(), getSettings().isShowCombinedOpenAndFollowUp());
        LiveData entriesLive = getVm().getEntriesLive();
        // These observers are tied to the fragment's lifecycle, so they are removed when it is
        // destroyed.
        entriesLive.observe(this, new FunctionObserver(new EntriesObserver(this)));
        LiveData uploadCountLive = getVm().getUploadCountLive();
        // The upload count only invalidates the menu; the counter text comes from the pending
        // count observed below.
        uploadCountLive.observe(this, new FunctionObserver(new InvalidateMenuObserver(this)));
        LiveData pendingCountLive = getVm().getPendingCountLive();
        pendingCountLive.observe(this, new FunctionObserver(new UploadCountObserver(this)));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.home_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = HomeListFragmentBinding.inflate(inflater, container, false);
        // Without this call, the options menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true);
        HomeListFragmentBinding binding = this.binding;
        return binding != null ? binding.getRoot() : null;
    }

    /**
     * Dispatches by view id; a null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int downloadButtonId = R.id.downloadButton;
        if (valueOf != null && valueOf.intValue() == downloadButtonId) {
            HomeView it = getHomeView();
            if (it != null) {
                it.onShowDownloads();
                return;
            }
            return;
        }
        int uploadButtonId = R.id.uploadButton;
        if (valueOf != null && valueOf.intValue() == uploadButtonId) {
            HomeView it2 = getHomeView();
            if (it2 != null) {
                it2.onShowUploads();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the map item is handled here; every other item gets the default handling.
        if (item.getItemId() == R.id.map_all) {
            openMapPopup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onPrepareOptionsMenu(menu);
        // A missing value counts as 0, which hides the map item.
        Integer num = (Integer) getVm().getUploadCountLive().getValue();
        if (num == null) {
            num = 0;
        }
        int uploadCount = num.intValue();
        MenuItem findItem = menu.findItem(R.id.map_all);
        if (findItem != null) {
            // The map item is shown only while the upload count is at least one.
            findItem.setVisible(uploadCount > 0);
        }
        MenuItem findItem2 = menu.findItem(R.id.uploadRecords);
        if (findItem2 != null) {
            Account it = getVm().getAccount();
            // Shown only when an account exists and its upload tracking service is ON; a null
            // account or any other status hides it.
            findItem2.setVisible((it != null ? it.getServiceStatus(Account.Service.UPLOAD_TRACKING) : null) == Account.ServiceStatus.ON);
        }
        MenuItem findItem3 = menu.findItem(R.id.mileageRecords);
        if (findItem3 != null) {
            Account it2 = getVm().getAccount();
            // The same rule applies to the mileage tracking service.
            findItem3.setVisible((it2 != null ? it2.getServiceStatus(Account.Service.MILEAGE_TRACKING) : null) == Account.ServiceStatus.ON);
        }
        MenuItem findItem4 = menu.findItem(R.id.add_route);
        if (findItem4 != null) {
            Account it3 = getVm().getAccount();
            // Hidden when there is no account or the account lacks route access.
            findItem4.setVisible((it3 == null || !it3.hasRouteAccess()) ? false : true);
        }
    }

    /**
     * Reloads every time it is called, unlike initialize, which skips the load once data has been
     * loaded.
     */
    @Override
    public void refresh() {
        getVm().reload(getDaoProvider(), getFileProvider(), getSettings().isShowCombinedOpenAndFollowUp());
    }

    /**
     * Sends the tapped entry, by its class, to the matching host screen; status entries pass their
     * status set, and entries of unknown type do nothing.
     */
    @Override
    public void onEntrySelected(ListEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        if (entry instanceof StatusSetEntry) {
            HomeView it = getHomeView();
            if (it != null) {
                it.onShowStatuses(((StatusSetEntry) entry).getStatuses());
                return;
            }
            return;
        }
        if (entry instanceof RoutesEntry) {
            HomeView it2 = getHomeView();
            if (it2 != null) {
                it2.showRoutes();
                return;
            }
            return;
        }
        if (entry instanceof NeedsEcdEntry) {
            HomeView it3 = getHomeView();
            if (it3 != null) {
                it3.onNeedsEcd();
            }
        }
    }
}
