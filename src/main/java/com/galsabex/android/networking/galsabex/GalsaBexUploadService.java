/*
 * Builds the upload side of sync. createSyncManager requires a current account. It then wraps the
 * account, the ids last passed to setUploadIds, the database, the db helper and an image cache in
 * an UploadSource. It gives that source, a fresh gateway and a new SyncProgress to an
 * InspectionUploader. setUploadIds must be called before createSyncManager for the ids to reach
 * the UploadSource.
 */
package com.galsabex.android.networking.galsabex;

import com.galsabex.android.model.activerecord.Account;

import app.imagecache.ImageCache;

import store.UploadSource;

import sync.SyncManager;
import sync.SyncProgress;

import app.sync.BaseDbController;
import app.sync.InspectionUploader;
import app.sync.UploadBinder;
import app.sync.UploadIntentFactory;

public final class GalsaBexUploadService extends BaseDbController {

  public static final UploadIntentFactory Companion = new UploadIntentFactory(null);
  /**
   * Null until setUploadIds runs, and createSyncManager passes it on even when null. The array is
   * stored as given, with no copy.
   */
  private long[] uploadIds = null;
  private final UploadBinder binder = new UploadBinder(this);

  @Override
  public SyncManager createSyncManager() {
    Account account = getAccount();
    if (account == null) {
      throw new InternalError("Trying to start upload service without current account.");
    }
    SyncProgress syncProgress = new SyncProgress();
    ImageCache imageCache = new ImageCache(this);
    UploadSource uploadSource =
        new UploadSource(account, uploadIds, getDatabase(), getDbHelper(), imageCache);
    return new InspectionUploader(newGateway(), uploadSource, syncProgress);
  }

  @Override
  public UploadBinder createBinder() {
    return this.binder;
  }

  public final void setUploadIds(long[] uploadIds) {
    this.uploadIds = uploadIds;
  }
}
