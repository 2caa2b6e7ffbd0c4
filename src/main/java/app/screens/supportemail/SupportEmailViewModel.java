package app.screens.supportemail;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.cells.DataSource;
import app.inspection.list.InspectionFiltersKt;
import app.inspections.store.FileLocator;
import com.galsabex.android.model.activerecord.InspectionW;
import database.dao.AppDatabase;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Behavior and state holder for the Support Email screen.
 *
 * <p>Holds the full list of inspections, the current filter text and the
 * ids of the selected inspections. The filtered list is published through
 * {@link #getFilteredItems()}.</p>
 */
public final class SupportEmailViewModel extends ViewModel implements DataSource,
        InspectionSelectionHandler {

    private final MutableLiveData filteredItems = new MutableLiveData();
    /**
     * An empty filter means no filtering, and the full list is published unchanged.
     */
    private String filter = "";

    /**
     * Ids of the selected inspections.
     */
    private final HashSet selectedIds = new HashSet();

    /**
     * Full list of inspections, before filtering.
     */
    private List inspections = CollectionsKt.emptyList();

    public static final SupportEmailViewModelFactory factory = new SupportEmailViewModelFactory(null);

    /**
     * Static bridges that let the refresh job replace the list and republish it.
     */
    public static final void refreshFilter(SupportEmailViewModel viewModel) {
        viewModel.applyFilter();
    }

    public static final void setInspections(SupportEmailViewModel viewModel, List inspections) {
        viewModel.inspections = inspections;
    }

    /**
     * Re-applies the current filter to {@link #inspections} and publishes the
     * resulting list to {@link #filteredItems}.
     */
    private final void applyFilter() {

        String text = filter;
        Collection data;
        if (text.length() == 0) {
            data = inspections;
        } else {
            data = new ArrayList();
            for (Object item : inspections) {
                if (InspectionFiltersKt.matchesFilter((InspectionW) item, text)) {
                    data.add(item);
                }
            }
        }
        // Publishes on the calling thread. With an empty filter, the list is published as the same
        // object as inspections, not a copy.
        this.filteredItems.setValue(data);
    }

    /**
     * Returns the inspections whose ids are selected.
     *
     * @return selected inspections.
     */
    public final List getSelectedInspections() {

        ArrayList selected = new ArrayList();
        // Returns items in list order; selected ids with no matching inspection are skipped.
        for (Object item : this.inspections) {
            InspectionW subject = (InspectionW) item;
            if (selectedIds.contains(subject.getInspectionId())) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Restores the selected ids saved by {@link #saveSelection(Bundle)}.
     *
     * @param bundle saved state, may be null.
     */
    public final void restoreSelection(Bundle bundle) {

        if (bundle == null) {
            return;
        }
        // The key must match the one used in saveSelection.
        long[] ids = bundle.getLongArray("com.galsabex.SupportEmailViewModel.selectedInspectionIds");
        if (ids != null) {

            for (long id : ids) {
                this.selectedIds.add(id);
            }
        }
    }

    /**
     * Saves {@link #selectedIds} into the given bundle.
     *
     * @param bundle destination for bundle data.
     */
    public final void saveSelection(Bundle bundle) {

        Intrinsics.checkNotNullParameter(bundle, "outState");
        bundle.putLongArray(
                "com.galsabex.SupportEmailViewModel.selectedInspectionIds",
                CollectionsKt.toLongArray(this.selectedIds));
    }

    /**
     * Launches {@link SupportEmailRefreshJob} in the view model scope.
     *
     * @param dao     provider of the data access objects.
     * @param locator provider of the files.
     */
    public final void sendEmail(AppDatabase dao, FileLocator locator) {

        Intrinsics.checkNotNullParameter(dao, "daoProvider");
        Intrinsics.checkNotNullParameter(locator, "fileProvider");
        // The two nulls and the mask 3 select the default context and start mode. The job is
        // cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SupportEmailRefreshJob(dao, locator,
                        this));
    }

    /**
     * Sets the filter text and re-applies it.
     *
     * @param str the filter text.
     */
    public final void setFilter(String str) {

        Intrinsics.checkNotNullParameter(str, "value");
        this.filter = str;
        this.applyFilter();
    }

    @Override
    public boolean isSelected(InspectionW momento) {

        Intrinsics.checkNotNullParameter(momento, "inspection");

        // Autoboxed long lookup; the boxed Long is equal to the boxed values stored in the set.
        return this.selectedIds.contains(momento.getInspectionId());
    }

    @Override
    public void toggleSelection(InspectionW momento) {

        Intrinsics.checkNotNullParameter(momento, "inspection");
        long id = momento.getInspectionId();
        if (this.selectedIds.contains(id)) {

            this.selectedIds.remove(id);
        }
        else {
            this.selectedIds.add(id);
        }
    }

    public final MutableLiveData getFilteredItems() {

        return this.filteredItems;
    }

    /**
     * Returns the filtered item at the given position.
     *
     * @param i index of the item queried.
     * @return the item at that index.
     * @throws IllegalStateException if no list has been published yet.
     */
    @Override
    public Object getModel(int i) {

        // Null until the first filter is applied, which makes getItemCount report 0.
        List list = (List) this.filteredItems.getValue();
        if (list == null) {
            throw new IllegalStateException("Requested item before any available.");
        }
        return list.get(i);
    }

    @Override
    public int getItemCount() {

        List filtered = (List) this.filteredItems.getValue();
        return filtered == null ? 0 : filtered.size();
    }
}
