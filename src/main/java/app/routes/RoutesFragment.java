/*
 * Hosts the routes list and passes its events on to the activity. onCreateView builds a
 * RoutesViewWrapper around the lazily obtained RoutesViewModel and registers this fragment as the
 * wrapper's listener. onViewCreated then observes the routes, so each new list updates the add
 * button and redraws the rows. Taps, add requests, the home-address menu item and the
 * Delete/Rename context items reach the activity only when it implements RoutesListener. Context
 * items act on the route the view model stored when the menu was built.
 */
package app.routes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.RouteW;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.screens.Reloadable;
import com.galsabex.android.activities.FunctionObserver;

public final class RoutesFragment extends Fragment implements RouteFragmentListener, Reloadable {
  private RoutesViewWrapper viewWrapper;
  private final Lazy viewModel;

  public RoutesFragment() {
    // The ViewModelProvider is not queried until the view model is first used.
    this.viewModel = LazyKt.lazy(new ViewModelLazy(this));
  }

  /**
   * These static accessors let RoutesObserver reach the private view model and wrapper.
   */
  public static final RoutesViewModel getViewModelStatic(RoutesFragment fragment) {
    return fragment.getViewModelInstance();
  }

  public static final RoutesViewWrapper getViewWrapper(RoutesFragment fragment) {
    // Null until onCreateView has run.
    return fragment.viewWrapper;
  }

  private final RoutesListener getRouteListener() {
    FragmentActivity activity = getActivity();
    // Returns null when the fragment is detached or the activity does not implement
    // RoutesListener.
    return activity instanceof RoutesListener ? (RoutesListener) activity : null;
  }

  private final RoutesViewModel getViewModelInstance() {
    return (RoutesViewModel) this.viewModel.getValue();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LiveData liveData = getViewModelInstance().getRoutesLiveData();
    // getViewLifecycleOwner needs the view to exist, and observing with it stops updates once the
    // view is destroyed. Doing this after onCreateView also ensures viewWrapper is set before
    // RoutesObserver uses it.
    LifecycleOwner owner = getViewLifecycleOwner();
    RoutesObserver observer = new RoutesObserver(this);
    liveData.observe(owner, new FunctionObserver(observer));
  }

  @Override
  public void onRouteClick(RouteW route) {
    RoutesListener listener = getRouteListener();
    if (listener != null) {
      listener.onRouteSelected2(route);
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    RoutesListener routeListener2;
    // Case 0 is Delete and case 1 is Rename, matching the IDs RouteViewHolder adds. Any other ID
    // falls through and still returns true, which marks the selection as handled.
    switch (item.getItemId()) {
      case 0: {
        RouteW route = getViewModelInstance().getSelectedRoute();
        // With no stored route the item is consumed and nothing happens.
        if (route == null) {
          return true;
        }
        RoutesListener routeListener = getRouteListener();
        if (routeListener != null) {
          routeListener.onDeleteRoute(route);
        }
        break;
      }
      case 1: {
        RouteW route = getViewModelInstance().getSelectedRoute();
        if (route == null) {
          return true;
        }
        routeListener2 = getRouteListener();
        if (routeListener2 != null) {
          routeListener2.onRenameRoute(route);
        }
        break;
      }
    }
    return true;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.routes_fragment_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view model serves as the wrapper's RoutesModel, which is also the list's data source.
    RoutesViewWrapper wrapper = new RoutesViewWrapper(inflater, container, getViewModelInstance());
    this.viewWrapper = wrapper;
    wrapper.register(this);
    // Turns on onCreateOptionsMenu, which inflates routes_fragment_menu.
    setHasOptionsMenu(true);
    return this.viewWrapper.getRootView();
  }

  @Override
  public void onAddRequested() {
    RoutesListener listener = getRouteListener();
    if (listener != null) {
      listener.onAddRoute();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.home_address) {
      RoutesListener listener = getRouteListener();
      if (listener != null) {
        listener.onHomeAddressClicked();
      }
      return true;
    }
    // Items other than home_address go to the superclass.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void reload() {
    // Sets a newly sorted list on the LiveData, and the observer then redraws the rows while the
    // view is active.
    getViewModelInstance().loadRoutes();
  }
}
