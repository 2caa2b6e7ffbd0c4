/*
 * Connects a Signature row to its image file for the upload path. The file location comes from the
 * inspection id and the input name. The stored hex hash is checked against the file before upload.
 * Upload state is the isUploaded flag, which markUploaded sets and refreshIntegrityHash resets to
 * 0.
 */
package com.galsabex.android.model.activerecord;

import android.content.Context;

import app.sync.PendingSignature;

import app.payload.SignatureRecord;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.kroz.activerecord.Database;

import app.analytics.AnalyticsLogger;

import app.photo.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.FileLocator;
import app.inspections.store.HashFactory;
import app.inspections.store.Md5FileHash;

import database.dao.AppDatabase;

/**
 * Wrapper around a {@link Signature} row plus its backing file on disk.
 */
public final class SignatureW implements PendingSignature, SignatureRecord {
    public static final SignatureW$Companion Companion = new SignatureW$Companion(null);
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    private final Signature signature;

    public SignatureW(Signature signature_, AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(signature_, "signature_");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        signature = signature_;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public File getFile() {
        // Two rows with the same inspection id and input name resolve to the same file.
        return fileProvider.getSignatureFile(getRecordId(), getLabel());
    }

    @Override
    public long getRecordId() {
        return signature.inspectionId;
    }

    @Override
    public void markUploaded() {
        signature.isUploaded = 1;
        signature.save();
    }

    @Override
    public String getLabel() {
        String str = signature.inputName;
        Intrinsics.checkNotNullExpressionValue(str, "signature_.inputName");
        return str;
    }

    /**
     * Deletes the row first and removes the file recursively only if that delete succeeded, then
     * returns the delete result.
     */
    public final boolean deleteFileIfUploaded() {
        boolean deleted = signature.delete();
        if (deleted) {
            AppUtils.INSTANCE.deleteRecursively(getFile());
        }
        return deleted;
    }

    /**
     * Reads in one call as many bytes as the stream reports available. Returns null if fewer bytes
     * arrive or on an IOException.
     */
    public final byte[] readBytes() {
        try {
            FileInputStream fileInputStream = new FileInputStream(getFile());
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 8192);
            int available = bufferedInputStream.available();
            byte[] bytes = new byte[available];
            if (bufferedInputStream.read(bytes) != available) {
                return null;
            }
            bufferedInputStream.close();
            fileInputStream.close();
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An uploaded signature returns its stored hash without reading the file. Otherwise null means
     * the file is unreadable or could not be hashed, and any non-null result on this path is the
     * hash of the file as it is now.
     */
    @Override
    public Md5FileHash getSignatureHash() {
        if (isUploaded()) {
            return Md5FileHash.factory.fromHexString(signature.integrityHash);
        }
        if (!getFile().canRead()) {
            return null;
        }
        try {
            HashFactory hashFactory = Md5FileHash.factory;
            Md5FileHash fromFile = hashFactory.fromFile(getFile());
            if (!Intrinsics.areEqual(fromFile, hashFactory.fromHexString(signature.integrityHash))) {
                //  The file no longer matches the stored hash. Log this and update the stored hash.
                Context context = null;
                // The context is reached through the row's database. Without a context the new
                // hash is still saved but the change is not logged.
                Database database = signature.getDatabase();
                if (database != null) {
                    context = database.getContext();
                }
                if (context != null) {
                    new AnalyticsLogger().logUnexpectedSignatureHashChange(context);
                }
                signature.integrityHash = fromFile.getHex();
                signature.save();
            }
            return fromFile;
        } catch (IOException e) {
            return null;
        }
    }

    public final boolean isUploaded() {
        return signature.isUploaded == 1;
    }

    /**
     * Records the current file hash and marks the row not uploaded, so it is pending again. On a
     * read error the row is left unchanged.
     */
    public final void refreshIntegrityHash() {
        try {
            signature.integrityHash = Md5FileHash.factory.fromFile(getFile()).getHex();
            signature.isUploaded = 0;
            signature.save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
