/*
 * Implements the ApiClient calls used by HomeActivity's route features on top of an ApiClient2.
 * Upload, delete and optimise requests are null-checked and forwarded unchanged, with the client's
 * response or exception going straight back to the caller. authenticate() first finds the current
 * account in the local database, reads its password from the password store, then logs in with the
 * account's user name, password and install id together with the device and server configuration
 * helpers.
 */
package com.galsabex.android.activities;

import app.errors.ApiException;
import app.errors.ConnectionException;
import app.errors.InternalClientException;
import app.inspection.AuthResponse;
import app.inspection.BaseResponse;
import app.inspections.store.AppFileLocator;
import app.inspections.store.ServerConfig;
import app.payload.RouteCoordinatesPayload;
import app.payload.RouteIdPayload;
import app.payload.RoutePayload;
import app.photo.DeviceInfo;
import app.sync.ApiClient;
import app.sync.ApiClient2;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import kotlin.jvm.internal.Intrinsics;

public final class HomeSyncRequestDispatcher implements ApiClient {
    final HomeActivity activity;
    final ApiClient2 client;
    final DeviceInfo syncHelper;
    final ServerConfig dataHelper;

    HomeSyncRequestDispatcher(
            final HomeActivity activity, final ApiClient2 client, final DeviceInfo syncHelper,
            final ServerConfig dataHelper) {
        super();
        this.activity = activity;
        this.client = client;
        this.syncHelper = syncHelper;
        this.dataHelper = dataHelper;
    }

    @Override
    public BaseResponse uploadRoute(final RoutePayload request)
            throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        // The request is passed as is; any ConnectionException or ApiException from saveRoute
        // reaches the caller unchanged.
        return this.client.saveRoute(request);
    }

    @Override
    public AuthResponse authenticate()
            throws ConnectionException, InternalClientException, ApiException {
        // A new connection, DAO provider and file locator are made on every call, so the current
        // account is looked up fresh each time.
        DBManager db = DBManager.INSTANCE;
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(db, this.activity, null, 2, (Object) null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(connection);
        AppFileLocator fileLocator = new AppFileLocator(this.activity);
        Account account = Account.Companion.findCurrentAccount(daoProvider, fileLocator);
        // With no current account, an unchecked IllegalStateException is thrown before any network
        // call, so it does not appear among the declared exceptions.
        if (account == null) {
            final String message = "No current user.";
            throw new IllegalStateException(message);
        } else {
            // The password is read through the password store DBManager gives for this activity; a
            // null result stops authentication below.
            String password = account.getPassword(db.getPasswordStore(this.activity));
            if (password == null) {
                final String message2 = "No password.";
                throw new IllegalStateException(message2);
            } else {
                ApiClient2 client = this.client;
                // The login response is returned as is, and any ConnectionException,
                // InternalClientException or ApiException it throws propagates to the caller.
                return client.login(
                        account.getUserName(),
                        password,
                        account.getInstallId(),
                        false,
                        this.syncHelper,
                        this.dataHelper
                );
            }
        }
    }

    @Override
    public BaseResponse deleteRoute(final RouteIdPayload request)
            throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        // Forwards the route id request unchanged to the client's deleteRoute.
        return this.client.deleteRoute(request);
    }

    @Override
    public BaseResponse optimizeRoute(final RouteCoordinatesPayload request)
            throws ConnectionException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        // Forwards the coordinates request unchanged to the client's optimizeRoute.
        return this.client.optimizeRoute(request);
    }
}
