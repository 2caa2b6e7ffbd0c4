/*
 * Runs upload, delete and optimize operations for a single route, each on its own background
 * thread, and lets only one operation run at a time. Each public method checks isBusy, validates
 * the route's global id and, where needed, the converted Route2 data, and then starts a thread
 * through startThread. The thread authenticates, calls the matching ApiClient method, updates the
 * route on success and reports the outcome to the SyncCallback delegate. The thread clears the
 * field in a finally block, which makes the syncer free for the next operation.
 */
package app.sync;

import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.networking.galsabex.ServerSyncError;

import app.inspection.AuthResponse;
import app.inspection.BaseResponse;
import app.inspection.OrderResponse;
import app.payload.RouteCoordinatesPayload;
import app.payload.RouteIdPayload;
import app.payload.RoutePayload;

import app.errors.AuthenticationException;
import routes.Route2;

import sync.SyncStep;

import kotlin.jvm.internal.Intrinsics;

public final class RouteSyncer {
    /**
     * Receives onSuccess or onError for each operation that starts. These callbacks run on the
     * worker thread, not on the caller's thread.
     */
    private final SyncCallback delegate;
    /**
     * Volatile, so a value set by one thread, or cleared by a worker, is seen by the others. A
     * non-null value means an operation is in progress.
     */
    private volatile Thread thread;

    public RouteSyncer(SyncCallback delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final boolean isBusy() {
        return this.thread != null;
    }

    /**
     * Converts the route before starting the thread. A null global id or a null conversion both
     * reach the InternalError report below, and neither starts a thread.
     */
    public final void uploadRoute(final RouteW route, final ApiClient client) {
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(client, "client");
        // A busy syncer drops the request with no callback, so callers get no onError for a
        // refused call.
        if (isBusy()) {
            return;
        }
        final String globalId = route.getGlobalId();
        final Route2 routeData = Route2.converter.convertRoute(route);
        if (globalId != null && routeData != null) {
            final ServerSyncError.Context.Route errorContext = new ServerSyncError.Context.Route(globalId);
            startThread(new Runnable() {
                @Override
                public final void run() {
                    RouteSyncer.uploadTask(client, routeData, route, RouteSyncer.this, errorContext);
                }
            });
            return;
        }
        ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.InternalError("Route global ID is missing."),
                SyncStep.UPLOAD_ROUTE, null);
        this.delegate.onError(error);
    }

    /**
     * Needs only the global id, because the delete request carries nothing else. A missing id is
     * reported at once with the DELETE_ROUTE step.
     */
    public final void deleteRoute(final RouteW route, final ApiClient client) {
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(client, "client");
        if (isBusy()) {
            return;
        }
        final String globalId = route.getGlobalId();
        if (globalId == null) {
            ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.InternalError("Route global ID is missing."),
                    SyncStep.DELETE_ROUTE, null);
            this.delegate.onError(error);
            return;
        }
        final ServerSyncError.Context.Route errorContext = new ServerSyncError.Context.Route(globalId);
        startThread(new Runnable() {
            @Override
            public final void run() {
                RouteSyncer.deleteTask(client, globalId, route, RouteSyncer.this, errorContext);
            }
        });
    }

    /**
     * Same checks as uploadRoute, but the background work asks the server for an order of the
     * route's coordinates.
     */
    public final void optimizeRoute(final RouteW route, final ApiClient client) {
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(client, "client");
        if (isBusy()) {
            return;
        }
        final String globalId = route.getGlobalId();
        final Route2 routeData = Route2.converter.convertRoute(route);
        if (globalId != null && routeData != null) {
            final ServerSyncError.Context.Route errorContext = new ServerSyncError.Context.Route(globalId);
            startThread(new Runnable() {
                @Override
                public final void run() {
                    RouteSyncer.optimizeTask(client, routeData, route, RouteSyncer.this, errorContext);
                }
            });
            return;
        }
        ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.InternalError("Route global ID is missing."),
                SyncStep.OPTIMIZE_ROUTE, null);
        this.delegate.onError(error);
    }

    /**
     * Checks isBusy again. The check-then-set is synchronized, so only one caller can start a
     * thread.
     */
    private final synchronized void startThread(Runnable r) {
        if (isBusy()) {
            return;
        }
        Thread thread = new Thread(r);
        this.thread = thread;
        thread.start();
    }

    /**
     * Runs on the worker thread. The route is marked unmodified only when the upload response
     * succeeds, and a failed response leaves it modified.
     */
    private static final void uploadTask(ApiClient client, Route2 routeData, RouteW route, RouteSyncer syncer,
            ServerSyncError.Context.Route errorContext) {
        Intrinsics.checkNotNullParameter(client, "$client");
        Intrinsics.checkNotNullParameter(route, "$route");
        Intrinsics.checkNotNullParameter(syncer, "this$0");
        Intrinsics.checkNotNullParameter(errorContext, "$errorContext");
        try {
            AuthResponse auth = client.authenticate();
            // A failed authentication is reported like any other client error.
            if (!auth.isSuccess()) {
                throw new AuthenticationException(auth);
            }
            BaseResponse response = client.uploadRoute(new RoutePayload(routeData));
            if (response.isSuccess()) {
                route.setModified(false);
                syncer.delegate.onSuccess();
            } else {
                ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.ServerErrorResponse(response),
                        SyncStep.UPLOAD_ROUTE, errorContext);
                syncer.delegate.onError(error);
            }
        } catch (Throwable e) {
            ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.ClientError(e),
                    SyncStep.UPLOAD_ROUTE, errorContext);
            syncer.delegate.onError(error);
        } finally {
            // Clears the busy marker on every path, including a thrown error. Without it, no later
            // operation could start.
            syncer.thread = null;
        }
    }

    /**
     * Deletes the local route through route.deleteRoute only after the server confirms the delete,
     * so a failure keeps the local copy.
     */
    private static final void deleteTask(ApiClient client, String globalId, RouteW route, RouteSyncer syncer,
            ServerSyncError.Context.Route errorContext) {
        Intrinsics.checkNotNullParameter(client, "$client");
        Intrinsics.checkNotNullParameter(route, "$route");
        Intrinsics.checkNotNullParameter(syncer, "this$0");
        Intrinsics.checkNotNullParameter(errorContext, "$errorContext");
        try {
            AuthResponse auth = client.authenticate();
            // A failed authentication is reported like any other client error.
            if (!auth.isSuccess()) {
                throw new AuthenticationException(auth);
            }
            BaseResponse response = client.deleteRoute(new RouteIdPayload(globalId));
            if (response.isSuccess()) {
                route.deleteRoute();
                syncer.delegate.onSuccess();
            } else {
                ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.ServerErrorResponse(response),
                        SyncStep.DELETE_ROUTE, errorContext);
                syncer.delegate.onError(error);
            }
        } catch (Throwable e) {
            ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.ClientError(e),
                    SyncStep.DELETE_ROUTE, errorContext);
            syncer.delegate.onError(error);
        } finally {
            syncer.thread = null;
        }
    }

    /**
     * Applies the returned order to the route only when the call succeeded and the server returned
     * an order.
     */
    private static final void optimizeTask(ApiClient client, Route2 routeData, RouteW route, RouteSyncer syncer,
            ServerSyncError.Context.Route errorContext) {
        Intrinsics.checkNotNullParameter(client, "$client");
        Intrinsics.checkNotNullParameter(route, "$route");
        Intrinsics.checkNotNullParameter(syncer, "this$0");
        Intrinsics.checkNotNullParameter(errorContext, "$errorContext");
        try {
            AuthResponse auth = client.authenticate();
            // A failed authentication is reported like any other client error.
            if (!auth.isSuccess()) {
                throw new AuthenticationException(auth);
            }
            BaseResponse response = client.optimizeRoute(new RouteCoordinatesPayload(routeData));
            // Success needs all three conditions. A successful response that is not an
            // OrderResponse, or has a null order, is reported as a server error response.
            if (response.isSuccess() && response instanceof OrderResponse && ((OrderResponse) response).getOrder() != null) {
                route.applyOptimalOrder(((OrderResponse) response).getOrder());
                syncer.delegate.onSuccess();
            } else {
                ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.ServerErrorResponse(response),
                        SyncStep.OPTIMIZE_ROUTE, errorContext);
                syncer.delegate.onError(error);
            }
        } catch (Throwable e) {
            ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.ClientError(e),
                    SyncStep.OPTIMIZE_ROUTE, errorContext);
            syncer.delegate.onError(error);
        } finally {
            syncer.thread = null;
        }
    }
}
