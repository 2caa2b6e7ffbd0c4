/*
 * Shows a list of inspections and handles the menus and taps around it. List state lives in a view
 * model, and drawing goes through an InspectionsListView wrapper. onCreate sets up the view model
 * from the fragment arguments according to the list type. onCreateView builds the wrapper and
 * subscribes to the view model's inspection list, add-to-route flag and selected count, and
 * loadData fills the list from the database. Menu actions and item taps read the view model and
 * pass their results to the host activity when it implements InspectionListCallbacks. The view
 * model's add-to-route flag decides both what the options menu shows and what a tap on an item
 * does.
 */
package app.inspection.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.inspection.ui3.Titled;
import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.photo.AppUtils;
import app.util2.FragmentExtensionsKt;
import app.util2.MenuUtilsKt;
import app.view.ActionTarget;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import com.galsabex.android.activities.FunctionObserver;

public final class InspectionListFragment extends Fragment implements ActionTarget, Titled, InspectionListPresenter {
   public static final InspectionListFragmentFactory Companion = new InspectionListFragmentFactory(null);
   /**
    * Null until onCreateView runs; the methods that use the wrapper rely on the view having been
    * created.
    */
   private InspectionsListView viewWrapper;
   /**
    * Each lazy value below is computed by its provider on first access and then reused for the
    * life of this fragment instance.
    */
   private final Lazy title$delegate = LazyKt.lazy(new TitleProvider(this));
   private final Lazy locationTipEnabled$delegate = LazyKt.lazy(new LocationInstructionsProvider(this));
   private final Lazy viewModel$delegate = LazyKt.lazy(new ListViewModelProvider(this));
   private final Lazy statusIds$delegate = LazyKt.lazy(new StatusListProvider(this));
   private final Lazy explicitIds$delegate = LazyKt.lazy(new InspectionIdsArgumentProvider(this));
   private final Lazy mapSupported$delegate = LazyKt.lazy(new MappingAllowedProvider(this));
   private final Lazy searchText$delegate = LazyKt.lazy(new SearchKeywordsProvider(this));
   private final Lazy uploadSupported$delegate = LazyKt.lazy(new HasActiveFilterProvider(this));

   private final List getStatusIds() {
      return (List) this.statusIds$delegate.getValue();
   }

   private final List getExplicitIds() {
      return (List) this.explicitIds$delegate.getValue();
   }

   private final boolean isMapSupported() {
      return (Boolean) this.mapSupported$delegate.getValue();
   }

   private final String getSearchText() {
      return (String) this.searchText$delegate.getValue();
   }

   private final boolean isUploadSupported() {
      return (Boolean) this.uploadSupported$delegate.getValue();
   }

   private final InspectionsListViewModel getViewModel() {
      return (InspectionsListViewModel) this.viewModel$delegate.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // This pairs with saveState in onSaveInstanceState; savedInstanceState is null on a first
      // creation.
      this.getViewModel().restoreState(savedInstanceState);
      // Only configure the list the first time; a restored state already has its data
      if (this.getViewModel().getInspectionList().getValue() == null) {
         this.getViewModel().setListType(this.getListType());
         ListType listType = this.getListType();
         // NEEDS_ECD, like any type without a case here, gets only the list type set above.
         switch (listType) {
            case STATUS_SET: {
               InspectionsListViewModel viewModel = this.getViewModel();
               List statusIds = this.getStatusIds();
               // The status ids become a set, so duplicates collapse; a missing argument passes
               // null rather than an empty set.
               viewModel.setStatusSet(statusIds != null ? CollectionsKt.toSet((Iterable) statusIds) : null);
               break;
            }
            case EXPLICIT_IDS:
               this.getViewModel().setGroupedInspections(this.getExplicitIds());
               break;
            case SEARCH:
               this.getViewModel().setSearchKeywords(this.getSearchText());
               break;
            default:
               break;
         }
      }
   }

   /**
    * This only clears the selection in the view model; loadData is what reads the database.
    */
   public final void reload() {
      this.getViewModel().clearSelection();
   }

   /**
    * Reads the "ListType" string argument. Missing arguments, a missing key or an unrecognized
    * name all resolve to EXPLICIT_IDS. For example, "SEARCH" gives SEARCH, while "search" fails
    * the case-sensitive lookup and gives EXPLICIT_IDS.
    */
   public final ListType getListType() {
      ListTypeCompanion companion = ListType.Companion;
      Bundle arguments = this.getArguments();
      return companion.fromName(arguments != null ? arguments.getString("ListType") : null);
   }

   @Override
   public String getTitle() {
      return (String) this.title$delegate.getValue();
   }

   public final boolean isLocationTipEnabled() {
      return (Boolean) this.locationTipEnabled$delegate.getValue();
   }

   @Override
   public void loadData() {
      // requireContext throws if the fragment is not attached, so this must run while it is
      // attached.
      Context context = this.requireContext();
      // A connection is opened on each call, and a fresh DAO provider and file locator are built
      // around it; the view model also receives the saved inspection grouping preference.
      org.kroz.activerecord.a_2 database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
      DaoProviderActiveRecord record = new DaoProviderActiveRecord(database);
      AppFileLocator fileLocator = new AppFileLocator(context);
      AppPreferences preferences = (AppPreferences) AppPreferences.Companion.getInstance(context);
      this.getViewModel().loadInspections(record, fileLocator, preferences.getInspectionGrouping());
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Returning true marks the item as handled, and unknown ids go to the superclass. The plain
      // upload item and upload_all both upload the whole list; onPrepareOptionsMenu shows only one
      // of the two at a time.
      switch (item.getItemId()) {
         case R.id.add_to_route:
            this.addToRoute();
            break;
         case R.id.map:
            this.showOnMap();
            break;
         case R.id.toggle_checkboxes:
            this.toggleCheckboxes();
            break;
         case R.id.upload:
         case R.id.upload_all:
            this.uploadAll();
            break;
         case R.id.upload_selected:
            this.uploadSelected();
            break;
         default:
            return super.onOptionsItemSelected(item);
      }
      return true;
   }

   private final void addToRoute() {
      // A list position above zero is taken as an existing route and turns on add-to-route mode
      // through the view model flag this fragment observes; at zero or below, the user is asked to
      // create a route first.
      if (this.getViewModel().getListPosition() > 0) {
         this.getViewModel().getAddToRouteInProgress().setValue(Boolean.TRUE);
      } else {
         FragmentManager store = FragmentExtensionsKt.getStore(this);
         // Without a fragment manager from getStore the dialog cannot be shown, so nothing
         // happens.
         if (store == null) {
            return;
         }

         AppUtils.INSTANCE.showNotificationDialog(store, "No Route", "Please create a route first.");
      }
   }

   /**
    * Reached from outside through refreshMenuOf. It matches the add-to-route bar to the flag,
    * redraws the rows, and invalidates the options menu so that onPrepareOptionsMenu runs again.
    */
   private final void refreshMenuState() {
      if (Boolean.TRUE.equals(this.getViewModel().getAddToRouteInProgress().getValue())) {
         this.viewWrapper.showAddToRouteBar();
      } else {
         this.viewWrapper.hideAddToRouteBar();
      }

      this.viewWrapper.refreshAdapter();
      Activity activity = this.getActivity();
      // The activity is null once the fragment is detached, and then the menu is simply not
      // rebuilt.
      if (activity != null) {
         activity.invalidateOptionsMenu();
      }
   }

   private final void showOnMap() {
      // Nothing happens before the list has loaded, while the value is still null, or when the
      // host activity does not implement the callbacks.
      List inspections = (List) this.getViewModel().getInspectionList().getValue();
      if (inspections == null) {
         return;
      }

      InspectionListCallbacks listener = this.getListener();
      if (listener != null) {
         listener.showInspectionsOnMap(inspections);
      }
   }

   /**
    * A null count, as before any value is posted, returns early without touching the menu. For
    * example, a count of 3 enables the add-to-route button and 0 disables it.
    */
   private final void updateToolbarCount() {
      Integer count = (Integer) this.getViewModel().getSelectedCount().getValue();
      if (count == null) {
         return;
      }

      int selected = count.intValue();
      Activity activity = this.getActivity();
      if (activity != null) {
         activity.invalidateOptionsMenu();
      }

      if (selected > 0) {
         this.viewWrapper.enableAddToRouteButton();
      } else {
         this.viewWrapper.disableAddToRouteButton();
      }
   }

   /**
    * Calls updateSelectedCount on the view model and then redraws every row so the checkboxes
    * follow.
    */
   private final void toggleCheckboxes() {
      this.getViewModel().updateSelectedCount();
      this.viewWrapper.refreshAdapter();
   }

   private final void uploadAll() {
      List inspections = (List) this.getViewModel().getInspectionList().getValue();
      if (inspections == null) {
         return;
      }

      Iterable iterable = (Iterable) inspections;
      // Upload ids are each inspection's id, in list order; an empty list still sends an
      // empty upload request.
      ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      for (InspectionW inspection : (Iterable<InspectionW>) iterable) {
         ids.add(inspection.getInspectionId());
      }

      InspectionListCallbacks listener = this.getListener();
      if (listener != null) {
         listener.uploadInspections(ids);
      }
   }

   private final void uploadSelected() {
      // toList copies the selected ids at this moment, so later selection changes do not alter
      // what is sent; an empty selection still sends an empty list.
      List ids = CollectionsKt.toList(this.getViewModel().getSelectedIds());
      InspectionListCallbacks listener = this.getListener();
      if (listener != null) {
         listener.uploadInspections(ids);
      }
   }

   private final void refreshView() {
      this.viewWrapper.refreshAdapter();
   }

   @Override
   public void bindItem(InspectionW inspection) {
      // While adding to a route a tap toggles the selection instead of opening the inspection
      if (Boolean.TRUE.equals(this.getViewModel().getAddToRouteInProgress().getValue())) {
         this.getViewModel().onDelete(inspection);
         this.viewWrapper.refreshAdapter();
      } else {
         // Outside that mode the tap opens the inspection through the host activity, if it
         // implements the callbacks.
         InspectionListCallbacks listener = this.getListener();
         if (listener != null) {
            listener.openInspection(inspection);
         }
      }
   }

   @Override
   public boolean onContextItemSelected(MenuItem item) {
      Context context = this.getContext();
      if (context == null) {
         return false;
      }

      if (item.getItemId() == 0) {
         // Deletion runs only from the OK button; Cancel just cancels the dialog.
         new AlertDialog.Builder(context).setTitle("Confirm Delete")
               .setMessage("You are about to delete this inspection from your phone. This will also remove form data and images. Do you want to continue?")
               .setPositiveButton("OK", (dialog, which) -> confirmDelete(this, context, dialog, which))
               .setNegativeButton("Cancel", (dialog, which) -> cancelDelete(dialog, which))
               .show();
      }

      return true;
   }

   /**
    * A failed delete is logged and reported with a toast; the success toast is skipped, but the
    * dialog is still dismissed.
    */
   private static final void confirmDelete(InspectionListFragment fragment, Context context, DialogInterface dialog, int which) {
      try {
         fragment.getViewModel().removeCurrentInspection();
         Toast.makeText(context.getApplicationContext(), "Inspection deleted", Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
         e.printStackTrace();
         Toast.makeText(context.getApplicationContext(), "Inspection could not be deleted", Toast.LENGTH_SHORT).show();
      }

      dialog.dismiss();
   }

   private static final void cancelDelete(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // This is called only because onCreateView sets setHasOptionsMenu(true).
      inflater.inflate(R.menu.inspections_list_menu, menu);
      super.onCreateOptionsMenu(menu, inflater);
   }

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
      // In add-to-route mode every item is hidden first. The toggle and add-to-route lines after
      // this branch still run, so those two items can become visible again.
      if (Boolean.TRUE.equals(this.getViewModel().getAddToRouteInProgress().getValue())) {
         for (MenuItem item : (List<MenuItem>) MenuUtilsKt.getMenuItems(menu)) {
            item.setVisible(false);
         }
      } else {
         // Outside that mode all items start visible, and the rules below hide some of them.
         for (MenuItem item : (List<MenuItem>) MenuUtilsKt.getMenuItems(menu)) {
            item.setVisible(true);
         }

         // The map item needs both a non-empty list and the lazily computed map-support flag.
         menu.findItem(R.id.map).setVisible(this.getViewModel().hasInspections() && this.isMapSupported());
         // With a status filter active, the single upload item is hidden and the all/selected pair
         // stays; without one, only the single upload item remains.
         if (this.getViewModel().isStatusFilterActive()) {
            menu.findItem(R.id.upload).setVisible(false);
         } else {
            menu.findItem(R.id.upload_all).setVisible(false);
            menu.findItem(R.id.upload_selected).setVisible(false);
         }

         // upload_all can be tapped only with at least one inspection, and upload_selected only
         // with at least one selected item.
         menu.findItem(R.id.upload_all).setEnabled(this.getViewModel().hasInspections());
         menu.findItem(R.id.upload_selected).setEnabled(this.getViewModel().hasSelection());
      }

      menu.findItem(R.id.toggle_checkboxes).setVisible(this.getViewModel().hasInspections() && this.getViewModel().isLoading());
      // When everything is selected the icon shows an empty checkbox; otherwise it shows a checked
      // one.
      if (this.getViewModel().isAllSelected()) {
         menu.findItem(R.id.toggle_checkboxes).setIcon(R.drawable.checkbox_empty_white_checkmark);
      } else {
         menu.findItem(R.id.toggle_checkboxes).setIcon(R.drawable.checkbox_white_checkmark);
      }

      MenuItem addToRouteItem = menu.findItem(R.id.add_to_route);
      // findItem returns null when the menu has no item with this id, hence the check.
      if (addToRouteItem != null) {
         addToRouteItem.setVisible(this.getViewModel().isRefreshing());
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context context = this.requireContext();
      // Without setHasOptionsMenu(true), onCreateOptionsMenu and onPrepareOptionsMenu would not be
      // called for this fragment.
      this.setHasOptionsMenu(true);
      Resources resources = this.getResources();
      InspectionsListViewModel viewModel = this.getViewModel();
      (this.viewWrapper = new InspectionsListView(inflater, resources, container, viewModel)).register(this);
      // Applies the stored sort index to the wrapper; applySort is what writes that index.
      this.viewWrapper.selectSortOption(((AppPreferences) AppPreferences.Companion.getInstance(context)).getInspectionSortSelection());
      androidx.lifecycle.LiveData inspectionList = this.getViewModel().getInspectionList();
      // Observing with the view lifecycle owner removes these observers when the view is
      // destroyed, so a recreated view registers fresh ones without duplicates.
      LifecycleOwner owner = this.getViewLifecycleOwner();
      StatusListObserver listObserver = new StatusListObserver(this);
      inspectionList.observe(owner, new FunctionObserver(listObserver));
      androidx.lifecycle.LiveData addToRouteInProgress = this.getViewModel().getAddToRouteInProgress();
      LifecycleOwner owner1 = this.getViewLifecycleOwner();
      FlagObserver flagObserver = new FlagObserver(this);
      addToRouteInProgress.observe(owner1, new FunctionObserver(flagObserver));
      androidx.lifecycle.LiveData selectedCount = this.getViewModel().getSelectedCount();
      LifecycleOwner owner2 = this.getViewLifecycleOwner();
      CountObserver countObserver = new CountObserver(this);
      selectedCount.observe(owner2, new FunctionObserver(countObserver));
      return this.viewWrapper.getRootView();
   }

   @Override
   public void applySort(OrderingSpec sortOption) {
      Context context = this.requireContext();
      int index = this.getViewModel().buildMenuItems(context).indexOf(sortOption);
      ((AppPreferences) AppPreferences.Companion.getInstance(context)).setInspectionSortSelection(index);
      if (!Objects.equals(this.getViewModel().getSortOption(), sortOption)) {
         this.getViewModel().setSortOption(sortOption);
         this.loadData();
      }
   }

   /**
    * Null while detached or when the host activity does not implement InspectionListCallbacks, so
    * every caller checks before use.
    */
   public final InspectionListCallbacks getListener() {
      FragmentActivity activity = this.getActivity();
      return activity instanceof InspectionListCallbacks ? (InspectionListCallbacks) activity : null;
   }

   @Override
   public void clearFilters() {
      this.reload();
   }

   @Override
   public void setSearchQuery(String filter) {
      this.getViewModel().setFilterText(filter);
   }

   @Override
   public void refresh() {
      InspectionListCallbacks listener = this.getListener();
      if (listener != null) {
         listener.onInspectionsChosen(CollectionsKt.toList(this.getViewModel().getSelectedIds()));
      }
   }

   /**
    * These static bridges let other classes in this package reach this fragment's private members.
    */
   public static final void refreshMenuOf(InspectionListFragment fragment) {
      fragment.refreshMenuState();
   }

   public static final List statusIdsOf(InspectionListFragment fragment) {
      return fragment.getStatusIds();
   }

   public static final String searchTextOf(InspectionListFragment fragment) {
      return fragment.getSearchText();
   }

   public static final boolean uploadSupportOf(InspectionListFragment fragment) {
      return fragment.isUploadSupported();
   }

   public static final void updateToolbarOf(InspectionListFragment fragment) {
      fragment.updateToolbarCount();
   }

   public static final void refreshViewOf(InspectionListFragment fragment) {
      fragment.refreshView();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // The state saved here is read back by restoreState in onCreate.
      super.onSaveInstanceState(outState);
      this.getViewModel().saveState(outState);
   }

   @Override
   public void onResume() {
      super.onResume();
      // The location hint is only shown once
      if (this.isLocationTipEnabled() && !this.getViewModel().isRouteMode()) {
         AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "How To Set Location",
               "You can set the location of an inspection from the Info tab.");
         this.getViewModel().setRouteMode(true);
      }
   }
}
