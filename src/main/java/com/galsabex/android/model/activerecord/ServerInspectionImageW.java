/*
 * Wraps one server inspection image row. It exposes the row's global id, its hash decoded from hex
 * and its label, and deletes the row through the server image DAO.
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.Md5FileHash;

import database.dao.AppDatabase;

public final class ServerInspectionImageW {
    public static final ServerInspectionImageW$Companion Companion = new ServerInspectionImageW$Companion(null);
    private final AppDatabase daoProvider;
    private final ServerInspectionImage serverInspectionImage;

    public ServerInspectionImageW(ServerInspectionImage serverInspectionImage_, AppDatabase daoProvider) {
        Intrinsics.checkNotNullParameter(serverInspectionImage_, "serverInspectionImage_");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        serverInspectionImage = serverInspectionImage_;
        this.daoProvider = daoProvider;
    }

    public final void delete() {
        daoProvider.getServerImageDao().delete(serverInspectionImage);
    }

    public final String getGlobalId() {
        return serverInspectionImage.globalId;
    }

    /**
     * Throws if the stored hex string cannot be parsed into a hash.
     */
    public final Md5FileHash getImageHash() {
        Md5FileHash fromHexString = Md5FileHash.factory.fromHexString(serverInspectionImage.imageFileHash);
        Intrinsics.checkNotNull(fromHexString);
        return fromHexString;
    }

    /**
     * Looks the label up by id on each call; no result is cached.
     */
    public final ImageLabelW getImageLabel() {
        return ImageLabelW.Companion.findById(this.daoProvider, serverInspectionImage.imageLabelId);
    }
}
