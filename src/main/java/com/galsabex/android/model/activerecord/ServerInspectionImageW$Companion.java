/*
 * Creates and looks up server inspection image links. Each row is wrapped with the AppDatabase it
 * came from, so later deletes and label lookups go through the same DAOs.
 */
package com.galsabex.android.model.activerecord;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.Md5FileHash;

import database.dao.AppDatabase;

public final class ServerInspectionImageW$Companion {
    private ServerInspectionImageW$Companion() {
    }

    public ServerInspectionImageW$Companion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * globalId is not checked and may be null. The hash is stored as its hex string, which
     * getImageHash parses back, and insert assigns the row id.
     */
    public final ServerInspectionImageW create(AppDatabase daoProvider, String globalId, long inspectionId, Md5FileHash imageFileHash, int imageLabelId) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(imageFileHash, "imageFileHash");
        ServerInspectionImage serverInspectionImage = new ServerInspectionImage();
        serverInspectionImage.globalId = globalId;
        serverInspectionImage.inspectionId = inspectionId;
        serverInspectionImage.imageFileHash = imageFileHash.getHex();
        serverInspectionImage.imageLabelId = imageLabelId;
        daoProvider.getServerImageDao().insert(serverInspectionImage);
        return new ServerInspectionImageW(serverInspectionImage, daoProvider);
    }

    /**
     * Wraps every row the DAO returns for the inspection, of any label, in the DAO's order.
     */
    public final List<ServerInspectionImageW> findByInspectionId(AppDatabase daoProvider, long inspectionId) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        List byInspection = daoProvider.getServerImageDao().getByInspection(inspectionId);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(byInspection, 10));
        Iterator it = byInspection.iterator();
        while (it.hasNext()) {
            arrayList.add(new ServerInspectionImageW((ServerInspectionImage) it.next(), daoProvider));
        }
        return arrayList;
    }
}
