/*
 * Builds the download side of sync. createSyncManager first requires a current account. It then
 * prunes the image cache and assembles an InspectionRepository from the account, database, app
 * state, server config and a geocoder. It hands that repository, a fresh gateway and a new
 * SyncProgress to a DownloadTask. createBinder hands out one ServiceBinder that is made with the
 * service instance.
 */
package com.galsabex.android.networking.galsabex;

import android.app.Application;

import app.analytics.AnalyticsLogger;

import com.galsabex.android.model.activerecord.Account;

import geocoding.InspectionGeocoder;

import app.imagecache.ImageCache;
import app.photo.DeviceInfo;

import app.inspections.store.AppPreferences;
import app.inspections.store.InspectionRepository;
import app.inspections.store.PasswordStore;
import app.inspections.store.PersistedAppState;
import app.inspections.store.ServerConfig;

import sync.SyncManager;
import sync.SyncProgress;

import app.sync.BaseDbController;
import app.sync.DownloadServiceIntents;
import app.sync.DownloadTask;
import app.sync.ServiceBinder;
import app.sync.SyncClient;

public final class GalsaBexDownloadService extends BaseDbController {

  public static final DownloadServiceIntents Companion = new DownloadServiceIntents(null);
  /**
   * Built once when the service is constructed, so every createBinder call returns this same
   * object.
   */
  private final ServiceBinder binder = new ServiceBinder(this);

  @Override
  public SyncManager createSyncManager() {
    Account account = getAccount();
    if (account == null) {
      // This is java.lang.InternalError, an Error rather than an Exception, so callers that catch
      // only Exception will not stop it. It is thrown before any cache, geocoder or repository
      // work starts.
      throw new InternalError("Trying to start download service without current account.");
    }
    SyncProgress syncProgress = new SyncProgress();
    // Runs deleteOlderThan with 14 (2 * 7) on a throwaway cache. Pruning therefore happens on
    // every createSyncManager call, before the download is assembled.
    new ImageCache(this).deleteOlderThan(2 * 7);
    AnalyticsLogger analytics = new AnalyticsLogger();
    Application application = getApplication();
    InspectionGeocoder geocoder = new InspectionGeocoder(application, analytics);
    PasswordStore database = getDatabase();
    DeviceInfo dbHelper = getDbHelper();
    // The cast throws ClassCastException if the shared preferences instance is not a
    // PersistedAppState.
    PersistedAppState appState = (PersistedAppState) AppPreferences.Companion.getInstance(this);
    ServerConfig serverConfig = new ServerConfig(this);
    InspectionRepository contentResolver =
        new InspectionRepository(account, database, dbHelper, appState, serverConfig, geocoder);
    // A new gateway is requested on each call, so the DownloadTask and the repository share no
    // gateway with earlier sync managers.
    SyncClient gateway = newGateway();
    return new DownloadTask(gateway, contentResolver, syncProgress);
  }

  @Override
  public ServiceBinder createBinder() {
    return this.binder;
  }
}
