/*
 * Declares the calls for route operations that RouteSyncer makes on the server. A caller
 * authenticates first and then sends one route payload, and each call returns the server's
 * response.
 */
package app.sync;

import app.inspection.AuthResponse;
import app.inspection.BaseResponse;
import app.payload.RouteCoordinatesPayload;
import app.payload.RouteIdPayload;
import app.payload.RoutePayload;

import app.errors.ApiException;
import app.errors.ConnectionException;
import app.errors.InternalClientException;
public interface ApiClient {
    AuthResponse authenticate() throws ConnectionException, InternalClientException, ApiException;

    BaseResponse deleteRoute(RouteIdPayload routeIdPayload) throws ConnectionException, ApiException;

    BaseResponse optimizeRoute(RouteCoordinatesPayload routeCoordinatesPayload) throws ConnectionException, ApiException;

    BaseResponse uploadRoute(RoutePayload routePayload) throws ConnectionException, ApiException;
}
