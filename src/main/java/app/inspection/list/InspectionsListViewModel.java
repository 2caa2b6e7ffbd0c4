/*
 * Keeps the inspection list's screen state across configuration changes. applyFilter runs
 * matchesFilter with filterText over allInspections and posts the result to the inspectionList
 * LiveData, which getItemCount and getModel read as the adapter's DataSource. Selection is a set
 * of inspection ids, toggled one item at a time or all at once, and its size is mirrored in
 * selectedCount. saveState and restoreState carry the selection and the add-to-route flag through
 * a Bundle. loadInspections starts a RefreshInspectionsJob in the view model's coroutine scope.
 */
package app.inspection.list;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.cells.DataSource;
import app.inspections.store.FileLocator;
import app.inspections.store.PhotoSortOrder;
import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.InspectionW.LocalStatus;
import database.dao.AppDatabase;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * View model for the inspection list: holds the loaded inspections, the text filter
 * applied to them and the ids of the selected inspections.
 */
public final class InspectionsListViewModel extends ViewModel implements InspectionListView, DataSource {
    /**
     * Null until set, and loadInspections does nothing while it is null.
     */
    private OrderingSpec sortOption;
    private int listPosition;
    private boolean refreshing;
    private InspectionW currentInspection;
    private Set statusSet;
    private String searchKeywords;
    private boolean routeMode;
    private ListType listType = ListType.Companion.defaultType();
    private List groupedInspections = CollectionsKt.emptyList();
    /**
     * A set of two one-element status sets. isStatusFilterActive compares statusSet against each
     * one whole: {NEEDS_PHOTOS} matches, but {NEEDS_PHOTOS, READY_FOR_UPLOAD} does not.
     */
    private final Set pendingUploadStatuses = SetsKt.setOf(new Set[] { SetsKt.setOf(LocalStatus.NEEDS_PHOTOS), SetsKt.setOf(LocalStatus.READY_FOR_UPLOAD) });
    /**
     * Selected inspections are keyed by their inspection id.
     */
    private final HashSet selectedIds = new HashSet();
    /**
     * Starts at 0 and is set again after each change this class makes to selectedIds.
     */
    private final MutableLiveData selectedCount = new MutableLiveData(0);
    /**
     * Starts false, and clearSelection and restoreState set it again.
     */
    private final MutableLiveData addToRouteInProgress = new MutableLiveData(Boolean.FALSE);
    /**
     * Has no value until a list is posted. Until then getItemCount gives 0 and getModel throws.
     */
    private final MutableLiveData inspectionList = new MutableLiveData();
    /**
     * Empty text means no filtering.
     */
    private String filterText = "";
    /**
     * The unfiltered source for applyFilter; filtering never changes it.
     */
    private List allInspections = CollectionsKt.emptyList();

    // Static access to private state for code outside this class.
    public static final void reapplyFilter(final InspectionsListViewModel viewModel) {
        viewModel.applyFilter();
    }

    public static final void setRefreshing(final InspectionsListViewModel viewModel, final boolean value) {
        viewModel.refreshing = value;
    }

    public static final void setListPosition(final InspectionsListViewModel viewModel, final int value) {
        viewModel.listPosition = value;
    }

    /**
     * setAllInspections alone leaves inspectionList as it was. reapplyFilter posts the new
     * contents.
     */
    public static final void setAllInspections(final InspectionsListViewModel viewModel, final List items) {
        viewModel.allInspections = items;
    }

    private final void applyFilter() {
        final String text = this.filterText;
        final MutableLiveData liveData = this.inspectionList;
        final List filtered;
        // With no filter the source list itself is posted.
        if (text.length() == 0) {
            filtered = this.allInspections;
        }
        else {
            final Iterable<InspectionW> iterable = this.allInspections;
            final Collection destination = new ArrayList();
            // Keeps source order. A filter of "oak" keeps only inspections with "oak" in some
            // field, or whose id starts with it.
            for (final Object next : iterable) {
                if (InspectionFiltersKt.matchesFilter((InspectionW)next, text)) {
                    destination.add(next);
                }
            }
            final List result = (List)destination;
            filtered = result;
        }
        // Sets the live value on the main thread; callers here run it after filterText or
        // allInspections changes.
        liveData.setValue(filtered);
    }

    /**
     * Works as a select-all toggle. When the number of selected ids equals the number shown, it
     * clears them; otherwise it adds every shown id. With 5 shown and 2 of them selected it ends
     * at 5, and a second call ends at 0. Only the sizes decide which way it goes, not which ids
     * are selected.
     */
    public final void updateSelectedCount() {
        final List items = (List)this.inspectionList.getValue();
        if (items != null && items.size() == this.selectedIds.size()) {
            this.selectedIds.clear();
        }
        else {
            Collection destination;
            final List list = (List)this.inspectionList.getValue();
            if (list != null) {
                final Iterable<InspectionW> iterable = list;
                final Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (final InspectionW inspection : iterable) {
                    destination2.add(((InspectionW)inspection).getInspectionId());
                }
                destination = destination2;
            }
            else {
                // If nothing has been posted yet there are no ids to add, so the selection stays
                // as it was.
                destination = CollectionsKt.emptyList();
            }
            // The set ignores ids that are already selected.
            this.selectedIds.addAll(destination);
        }
        // Sets the count directly, as clearSelection does.
        this.selectedCount.setValue(this.selectedIds.size());
    }

    @Override
    public void showDetails(final InspectionW inspection) {
        this.currentInspection = inspection;
    }

    @Override
    public List buildMenuItems(final Context context) {
        // Eleven sort choices, each pairing column names with a direction array of the same length
        // and a label. Only the client and loan-number labels come from string resources, which is
        // what the Context is for.
        return CollectionsKt.listOf(new OrderingSpec[] { new OrderingSpec(new String[] { "DUE_DATE", "CITY", "ADDRESS1" }, new String[] { "ASC", "ASC", "ASC" }, "Due/City/Address"), new OrderingSpec(new String[] { " DUE_DATE" }, new String[] { "ASC" }, "Due Date"), new OrderingSpec(new String[] { "ADDRESS1" }, new String[] { "ASC" }, "Address"), new OrderingSpec(new String[] { "ASSIGNMENT_DATE" }, new String[] { "ASC" }, "Assignment Date"), new OrderingSpec(new String[] { "ZIP" }, new String[] { "ASC" }, "Zip Code"), new OrderingSpec(new String[] { "CITY" }, new String[] { "ASC" }, "City"), new OrderingSpec(new String[] { "CITY", "ADDRESS1" }, new String[] { "ASC", "ASC" }, "City/Address"), new OrderingSpec(new String[] { "CITY", "DUE_DATE" }, new String[] { "ASC", "ASC" }, "City/Due Date"), new OrderingSpec(new String[] { "CLIENT_NAME" }, new String[] { "ASC" }, context.getResources().getString(R.string.client_label)), new OrderingSpec(new String[] { "LOAN_NUMBER" }, new String[] { "ASC" }, context.getResources().getString(R.string.loan_number_label)), new OrderingSpec(new String[] { "WINDOW_START_DATE" }, new String[] { "ASC" }, "Window Start Date") });
    }

    public final void clearSelection() {
        // Also ends any add-to-route in progress.
        this.addToRouteInProgress.setValue(false);
        this.selectedIds.clear();
        this.selectedCount.setValue(0);
    }

    public final void removeCurrentInspection() {
        // Does nothing if no inspection has been passed to showDetails.
        final InspectionW inspection = this.getCurrentInspection();
        if (inspection == null) {
            return;
        }
        // deleteAll runs first, on the calling thread, before either list changes.
        inspection.deleteAll();
        final Iterable<InspectionW> allIterable = this.allInspections;
        final Collection remaining = new ArrayList();
        for (final Object element : allIterable) {
            // Entries are removed by equals, so every entry equal to the current inspection leaves
            // both the source list and the shown list. The filter is not run again.
            if (!Intrinsics.areEqual((InspectionW)element, inspection)) {
                remaining.add(element);
            }
        }
        this.allInspections = (List)remaining;
        final MutableLiveData liveData = this.inspectionList;
        final List list = (List)liveData.getValue();
        Collection destination2;
        if (list != null) {
            final Iterable<InspectionW> shownIterable = list;
            final Collection remainingShown = new ArrayList();
            for (final Object element2 : shownIterable) {
                if (!Intrinsics.areEqual((InspectionW)element2, inspection)) {
                    remainingShown.add(element2);
                }
            }
            destination2 = (List)remainingShown;
        }
        else {
            // A list that was never posted stays null.
            destination2 = null;
        }
        liveData.setValue(destination2);
    }

    public final boolean isStatusFilterActive() {
        // True only when statusSet equals {NEEDS_PHOTOS} or {READY_FOR_UPLOAD}. A null statusSet
        // gives false.
        return CollectionsKt.contains(this.pendingUploadStatuses, this.statusSet);
    }

    public InspectionW getCurrentInspection() {
        return this.currentInspection;
    }

    public final boolean hasInspections() {
        final List items = (List)this.inspectionList.getValue();
        // False when nothing has been posted yet, as well as when the posted list is empty.
        return items != null && (items.isEmpty() ^ true);
    }

    public final boolean isRouteMode() {
        return this.routeMode;
    }

    @Override
    public boolean canEdit(final InspectionW item) {
        // Reports whether the item's id is in the selection.
        return this.selectedIds.contains(item.getInspectionId());
    }

    public final List getGroupedInspections() {
        return this.groupedInspections;
    }

    public final MutableLiveData getInspectionList() {
        return this.inspectionList;
    }

    @Override
    public void onDelete(final InspectionW item) {
        final long id = item.getInspectionId();
        // Toggles the id: a selected id is removed and any other id is added, then the count is
        // updated.
        if (this.selectedIds.contains(id)) {
            this.selectedIds.remove(id);
        }
        else {
            this.selectedIds.add(id);
        }
        this.selectedCount.setValue(this.selectedIds.size());
    }

    public final ListType getListType() {
        return this.listType;
    }

    public final int getListPosition() {
        return this.listPosition;
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    @Override
    public boolean isLoading() {
        // True while an add-to-route is in progress. Also true whenever statusSet is one of the
        // two single-status sets.
        return Intrinsics.areEqual(this.addToRouteInProgress.getValue(), Boolean.TRUE) || this.isStatusFilterActive();
    }

    public final String getSearchKeywords() {
        return this.searchKeywords;
    }

    public final MutableLiveData getSelectedCount() {
        return this.selectedCount;
    }

    public final HashSet getSelectedIds() {
        // Returns the held set itself, so changes made through it do not update selectedCount.
        return this.selectedIds;
    }

    @Override
    public Object getModel(final int index) {
        final List items = (List)this.inspectionList.getValue();
        if (items == null) {
            // Thrown when a model is asked for before any list is posted. An index outside a
            // posted list fails in List.get instead.
            throw new IllegalStateException("Requested item before any available.");
        }
        return items.get(index);
    }

    public final OrderingSpec getSortOption() {
        return this.sortOption;
    }

    public final Set getStatusSet() {
        return this.statusSet;
    }

    public final MutableLiveData getAddToRouteInProgress() {
        return this.addToRouteInProgress;
    }

    public final boolean isAllSelected() {
        final List items = (List)this.inspectionList.getValue();
        // Compares sizes only, like updateSelectedCount. An empty list with an empty selection
        // counts as all selected.
        return items != null && this.selectedIds.size() == items.size();
    }

    public final boolean hasSelection() {
        // True when at least one id is selected.
        return this.selectedIds.isEmpty() ^ true;
    }

    public final void restoreState(final Bundle savedInstanceState) {
        // A null Bundle, as on a first start, leaves the current state.
        if (savedInstanceState == null) {
            return;
        }
        // A Bundle without this key gives false.
        this.addToRouteInProgress.setValue(savedInstanceState.getBoolean("InspectionsListViewModel.isAddToRouteInProgress", false));
        final long[] selectedArray = savedInstanceState.getLongArray("InspectionsListViewModel.selectedInspectionIds");
        if (selectedArray != null) {
            // Saved ids are added to any ids already held; the set is not cleared first.
            for (final long id : selectedArray) {
                this.selectedIds.add(id);
            }
        }
    }

    public final void saveState(final Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        final Boolean value = (Boolean)this.addToRouteInProgress.getValue();
        // A missing flag value is saved as false.
        outState.putBoolean("InspectionsListViewModel.isAddToRouteInProgress", value == null ? Boolean.FALSE : value);
        // The ids are saved as a long array in the set's iteration order, under the key that
        // restoreState reads.
        outState.putLongArray("InspectionsListViewModel.selectedInspectionIds", CollectionsKt.toLongArray(this.selectedIds));
    }

    public final void loadInspections(final AppDatabase daoProvider, final FileLocator fileProvider, final PhotoSortOrder inspectionGrouping) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        Intrinsics.checkNotNullParameter(inspectionGrouping, "inspectionGrouping");
        final OrderingSpec sortOption1 = this.sortOption;
        // Without a sort option no load starts, and the lists keep their current contents.
        if (sortOption1 == null) {
            return;
        }
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared. It
        // receives this view model, the grouping, and the sort option as it was at this call; a
        // later setSortOption does not reach a running job.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            new RefreshInspectionsJob(daoProvider, fileProvider, this, sortOption1, inspectionGrouping).invoke(scope);
            return Unit.INSTANCE;
        });
    }

    public final void setRouteMode(final boolean b) {
        this.routeMode = b;
    }

    public final void setFilterText(final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.filterText = value;
        // Setting the text filters the current allInspections again at once.
        this.applyFilter();
    }

    public final void setGroupedInspections(final List groupedInspections) {
        Intrinsics.checkNotNullParameter(groupedInspections, "<set-?>");
        this.groupedInspections = groupedInspections;
    }

    public final void setListType(final ListType listType) {
        Intrinsics.checkNotNullParameter(listType, "<set-?>");
        this.listType = listType;
    }

    public final void setSearchKeywords(final String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public final void setSortOption(final OrderingSpec sortOption) {
        this.sortOption = sortOption;
    }

    @Override
    public int getItemCount() {
        final List items = (List)this.inspectionList.getValue();
        // Zero until a list is posted.
        return (items != null) ? items.size() : 0;
    }

    public final void setStatusSet(Set set) {
        this.statusSet = set;
    }
}
