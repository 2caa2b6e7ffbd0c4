/*
 * Finds or creates signature rows for an inspection. Each row is wrapped in a SignatureW that
 * shares the given DAO and file providers. findOrCreate inserts a row only when no existing row
 * matches both the inspection id and the input name.
 */
package com.galsabex.android.model.activerecord;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.FileLocator;

import database.dao.AppDatabase;
import database.dao.SignatureDao;

public final class SignatureW$Companion {
    private SignatureW$Companion() {
    }

    public SignatureW$Companion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * The new row has no integrity hash and an upload flag of 0, so it counts as pending until
     * markUploaded is called. insert assigns its id.
     */
    private final SignatureW createSignature(AppDatabase daoProvider, FileLocator fileProvider, long inspectionId, String inputName) {
        SignatureDao signatureDao = daoProvider.getSignatureDao();
        Signature signature = new Signature();
        signature.inspectionId = inspectionId;
        signature.inputName = inputName;
        signatureDao.insert(signature);
        return new SignatureW(signature, daoProvider, fileProvider);
    }

    /**
     * Returns all signatures of the inspection, whatever their upload state.
     */
    public final List<SignatureW> findAllByInspection(AppDatabase daoProvider, FileLocator fileProvider, long inspectionId) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        List byInspection = daoProvider.getSignatureDao().getByInspection(inspectionId);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(byInspection, 10));
        Iterator it = byInspection.iterator();
        while (it.hasNext()) {
            arrayList.add(new SignatureW((Signature) it.next(), daoProvider, fileProvider));
        }
        return arrayList;
    }

    /**
     * Returns the existing row if there is one; otherwise it inserts a new one. Repeated calls
     * with the same arguments therefore reuse the first row created.
     */
    public final SignatureW findOrCreate(AppDatabase daoProvider, FileLocator fileProvider, long inspectionId, String inputName) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        Intrinsics.checkNotNullParameter(inputName, "inputName");
        Signature byInspectionAndRole = daoProvider.getSignatureDao().getByInspectionAndRole(inspectionId, inputName);
        if (byInspectionAndRole == null) {
            return createSignature(daoProvider, fileProvider, inspectionId, inputName);
        }
        return new SignatureW(byInspectionAndRole, daoProvider, fileProvider);
    }

    /**
     * Returns only the inspection's rows with is_uploaded = 0, through the DAO's getHistory.
     */
    public final List<SignatureW> findPendingUpload(AppDatabase daoProvider, FileLocator fileProvider, long inspectionId) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        List history = daoProvider.getSignatureDao().getHistory(inspectionId);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(history, 10));
        Iterator it = history.iterator();
        while (it.hasNext()) {
            arrayList.add(new SignatureW((Signature) it.next(), daoProvider, fileProvider));
        }
        return arrayList;
    }
}
