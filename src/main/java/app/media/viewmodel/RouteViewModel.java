/*
 * Drives route operations for a route screen and reports them through LiveData. Save, delete and
 * optimize each post the matching RouteAction, then hand the route to a RouteSyncer that was given
 * this view model as its callback. The syncer's onSuccess or onError clears actionState to null,
 * and onError may also post the error for display. Routes to delete or rename are chosen first
 * through their setters and consumed by the later call.
 */
package app.media.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.inspections.store.FileLocator;
import kotlin.collections.CollectionsKt;
import app.sync.ApiClient;
import app.sync.RouteSyncer;
import app.sync.SyncCallback;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.networking.galsabex.ServerSyncError;
import com.galsabex.android.networking.galsabex.ServerSyncError.Category.ClientError;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Route;

import database.dao.AppDatabase;

import java.util.List;

import sync.SyncStep;
import kotlinx.coroutines.CoroutineStart;

public final class RouteViewModel extends ViewModel implements SyncCallback {

    public static final Companion companion = new Companion(null);
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    /**
     * Calls back into onSuccess and onError of this instance.
     */
    private final RouteSyncer routeActions;
    private final MutableLiveData<RouteAction> actionState;
    private final MutableLiveData<ServerSyncError> errorData;
    private RouteW routeToDelete;
    private RouteW routeToRename;
    /**
     * Not read by this class; callers keep it through getRoutes and setRoutes.
     */
    private List<Long> routes;

    public RouteViewModel(AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
        this.routeActions = new RouteSyncer(this);
        this.actionState = new MutableLiveData<>();
        this.errorData = new MutableLiveData<>();
        this.routes = CollectionsKt.emptyList();
    }

    public final AppDatabase getDaoProvider() {
        return this.daoProvider;
    }

    public final FileLocator getFileProvider() {
        return this.fileProvider;
    }

    @Override
    public void onError(ServerSyncError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Uses postValue, since these callbacks may arrive off the main thread.
        this.actionState.postValue(null);
        // The context is kept only when it is a Route; any other kind becomes null.
        Object object = error.getContext();
        if (!(object instanceof Route)) {
            object = null;
        }
        Route errorRoute = (Route) object;
        // Only a failed route upload triggers cleanup. The local route with the same global id is
        // deleted when its waypoint list is empty, while a null list keeps it.
        if (error.getStep() == SyncStep.UPLOAD_ROUTE && errorRoute != null) {
            RouteW route = RouteW.Companion.findByGlobalId(errorRoute.getGlobalId(), this.daoProvider, this.fileProvider);
            boolean hasNoInspections = false;
            if (route != null) {
                List<?> inspections = route.getWaypoints();
                if (inspections == null) {
                    hasNoInspections = false;
                } else if (inspections.isEmpty()) {
                    hasNoInspections = true;
                }
            }
            if (hasNoInspections) {
                route.deleteRoute();
            }
        }

        // Runs after the cleanup, so an interrupted upload still removes an empty route, but its
        // error is not posted.
        if (error.getCategory() instanceof ClientError) {
            ClientError clientError = (ClientError) error.getCategory();
            // Interrupted client work is not reported as an error.
            if (clientError.getThrowable() instanceof InterruptedException) {
                return;
            }
        }

        this.errorData.postValue(error);
    }

    @Override
    public void onSuccess() {
        this.actionState.postValue(null);
    }

    public final void uploadRoute(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            // Adds the selected inspections on the IO dispatcher, inside the view-model scope.
            AddInspectionsToRouteContinuationKt.addSelectedInspectionsToRoute(route, this);
            return Unit.INSTANCE;
        });
    }

    public final void saveRouteNamed(String routeName, ApiClient client) {
        Intrinsics.checkNotNullParameter(routeName, "routeName");
        Intrinsics.checkNotNullParameter(client, "client");
        Account account = Account.Companion.findCurrentAccount(this.daoProvider, this.fileProvider);
        // With no current account, no route is created and no action is posted.
        if (account == null) {
            return;
        }

        // The route is created locally first, then the upload runs through the syncer.
        RouteW route = account.createRoute(routeName);
        this.actionState.postValue(RouteAction.SAVE);
        this.routeActions.uploadRoute(route, client);
    }

    public final void deleteRoute(ApiClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        // Needs setRouteToDelete first; without a chosen route nothing is posted or sent.
        if (this.routeToDelete == null) {
            return;
        }
        this.actionState.postValue(RouteAction.DELETE);
        this.routeActions.deleteRoute(this.routeToDelete, client);
        // Cleared after handing off, so a repeated call does nothing until another route is
        // chosen.
        this.routeToDelete = null;
    }

    public final MutableLiveData<RouteAction> getActionState() {
        return this.actionState;
    }

    public final List<Long> getRoutes() {
        return this.routes;
    }

    public final MutableLiveData<ServerSyncError> getErrorData() {
        return this.errorData;
    }

    public final void optimizeRoute(RouteW route, ApiClient client) {
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(client, "client");
        // Unlike saveRouteNamed, there is no account check; OPTIMIZE is posted straight away.
        this.actionState.postValue(RouteAction.OPTIMIZE);
        this.routeActions.optimizeRoute(route, client);
    }

    public final void renameRoute(String newName) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        if (this.routeToRename == null) {
            return;
        }
        // Only renames the held object; nothing here saves or uploads the change.
        this.routeToRename.setName(newName);
        this.routeToRename = null;
    }

    public final void saveRoute(RouteW route, ApiClient client) {
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(client, "client");
        this.actionState.postValue(RouteAction.SAVE);
        this.routeActions.uploadRoute(route, client);
    }

    public final void setRoutes(List<Long> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.routes = list;
    }

    public final void setRouteToDelete(RouteW route) {
        this.routeToDelete = route;
    }

    public final void setRouteToRename(RouteW route) {
        this.routeToRename = route;
    }
}
