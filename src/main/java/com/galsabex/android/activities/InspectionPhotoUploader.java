/*
 * Implements AttachmentDownloader for InspectionActivity on top of an ApiClient2. Both transfer
 * methods null-check their required arguments and pass the identifier, destination file, expected
 * MD5 hash and progress listener straight to the client; company photos go by string id through
 * uploadFile and other attachments by numeric id through uploadFileById. The progress listener is
 * passed without a null check. authenticate() loads the current account from the local database
 * and logs in with its user name, password and install id along with the device and server
 * helpers.
 */
package com.galsabex.android.activities;

import java.io.File;

import app.errors.ApiException;
import app.errors.ConnectionException;
import app.errors.DownloadException;
import app.errors.HashMismatchException;
import app.errors.InternalClientException;
import app.inspection.AuthResponse;
import app.inspections.store.AppFileLocator;
import app.inspections.store.Md5FileHash;
import app.inspections.store.ServerConfig;
import app.media.viewmodel.AttachmentDownloader;
import app.photo.DeviceInfo;
import app.sync.ApiClient2;
import app.sync.ProgressListener;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import kotlin.jvm.internal.Intrinsics;

public final class InspectionPhotoUploader implements AttachmentDownloader {
    final InspectionActivity activity;
    final ApiClient2 client;
    final DeviceInfo syncHelper;
    final ServerConfig dataHelper;

    InspectionPhotoUploader(
            final InspectionActivity activity,
            final ApiClient2 client,
            final DeviceInfo syncHelper,
            final ServerConfig dataHelper) {
        super();
        this.activity = activity;
        this.client = client;
        this.syncHelper = syncHelper;
        this.dataHelper = dataHelper;
    }

    @Override
    public void downloadCompanyPhoto(
            final String companyPropertyPhotoId,
            final File destFile,
            final Md5FileHash md5Hash,
            final ProgressListener progressListener)
            throws ConnectionException, DownloadException, HashMismatchException {
        Intrinsics.checkNotNullParameter(companyPropertyPhotoId, "companyPropertyPhotoId");
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        Intrinsics.checkNotNullParameter(md5Hash, "md5Hash");
        // Any ConnectionException, DownloadException or HashMismatchException from the client
        // reaches the caller unchanged.
        client.uploadFile(companyPropertyPhotoId, destFile, md5Hash, progressListener);
    }

    @Override
    public AuthResponse authenticate()
            throws ConnectionException, InternalClientException, ApiException {
        // A new connection, DAO provider and file locator are built on each call, so the current
        // account is read fresh every time authentication runs.
        DBManager db = DBManager.INSTANCE;
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(db, this.activity, null, 2, (Object) null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(connection);
        AppFileLocator fileLocator = new AppFileLocator(this.activity);
        Account account = Account.Companion.findCurrentAccount(daoProvider, fileLocator);
        // A missing account ends authentication with an unchecked IllegalStateException before the
        // server is contacted.
        if (account == null) {
            final String message = "No current user.";
            throw new IllegalStateException(message);
        } else {
            String password = account.getPassword(db.getPasswordStore(this.activity));
            // A null password likewise throws IllegalStateException instead of attempting a login.
            if (password == null) {
                final String message2 = "No password.";
                throw new IllegalStateException(message2);
            } else {
                ApiClient2 client = this.client;
                // The login result is returned as is, and its declared exceptions propagate to the
                // caller.
                return client.login(
                        account.getUserName(),
                        password,
                        account.getInstallId(),
                        false,
                        syncHelper,
                        dataHelper
                );
            }
        }
    }

    @Override
    public void downloadAttachment(
            long photoId,
            final File destFile,
            final Md5FileHash md5Hash,
            final ProgressListener progressListener)
            throws ConnectionException, DownloadException, HashMismatchException {
        // photoId is a primitive long, so only the file and hash need a null check.
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        Intrinsics.checkNotNullParameter(md5Hash, "md5Hash");
        client.uploadFileById(photoId, destFile, md5Hash, progressListener);
    }
}
