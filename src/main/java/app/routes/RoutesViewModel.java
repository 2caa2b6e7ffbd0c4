/*
 * Loads the current account's routes, sorted by name, into a LiveData and serves them to the route
 * list by position. The constructor opens the database connection, finds the current account
 * through a DAO provider and a file locator, and loads the routes at once, so observers get a list
 * as soon as they subscribe. It also keeps the route chosen for a context menu.
 */
package app.routes;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.RouteW;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.AppFileLocator;

public final class RoutesViewModel extends androidx.lifecycle.AndroidViewModel implements RoutesModel {
  private final org.kroz.activerecord.a_2 database;
  private final DaoProviderActiveRecord daoProvider;
  private final AppFileLocator preferences;
  private final Account account;
  private final MutableLiveData routesLiveData;
  /**
   * RouteViewHolder sets this through the view wrapper when a context menu is built, and
   * RoutesFragment reads it when an item is chosen. It keeps the last route until it is set again.
   */
  private RouteW selectedRoute;

  public RoutesViewModel(Application application) {
    super(application);
    this.database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, application, null, 2, null);
    this.daoProvider = new DaoProviderActiveRecord(this.database);
    this.preferences = new AppFileLocator(application);
    Account currentAccount = Account.Companion.findCurrentAccount(this.daoProvider, this.preferences);
    // Construction throws when there is no current account.
    Intrinsics.checkNotNull(currentAccount);
    this.account = currentAccount;
    this.routesLiveData = new MutableLiveData();
    this.loadRoutes();
  }

  public RouteW getSelectedRoute() {
    return this.selectedRoute;
  }

  public final MutableLiveData getRoutesLiveData() {
    return this.routesLiveData;
  }

  public final void loadRoutes() {
    MutableLiveData liveData = this.routesLiveData;
    // setValue must run on the main thread. Each call replaces the list with a new sorted copy, so
    // routes named B, A, C become A, B, C.
    liveData.setValue(CollectionsKt.sortedWith((Iterable) this.account.getRoutes(), new RouteNameComparator()));
  }

  @Override
  public boolean isAccountReady() {
    return this.account.hasRouteAccess();
  }

  @Override
  public Object getModel(int position) {
    List list = (List) this.routesLiveData.getValue();
    // Before any list is set, getItemCount reports 0, so an adapter that checks the count first
    // never reaches this exception.
    if (list == null) {
      throw new IllegalStateException("Requested item before any available.");
    }
    // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
    return list.get(position);
  }

  @Override
  public void setSelectedRoute(RouteW route) {
    this.selectedRoute = route;
  }

  @Override
  public int getItemCount() {
    List list = (List) this.routesLiveData.getValue();
    return list != null ? list.size() : 0;
  }
}
