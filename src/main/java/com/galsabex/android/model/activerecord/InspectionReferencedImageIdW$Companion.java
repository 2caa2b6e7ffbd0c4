/*
 * Factory methods for referenced-image wrappers. create builds a row linking an inspection id to a
 * global image id, inserts it through the referenced image DAO, and wraps that same row object.
 * listByInspection wraps every row the DAO returns for an inspection, and no rows gives an empty
 * list.
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import database.dao.AppDatabase;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InspectionReferencedImageIdW$Companion {
    private InspectionReferencedImageIdW$Companion() {
    }

    public InspectionReferencedImageIdW$Companion(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The inspection id is an int here, while listByInspection takes a long.
     */
    public final InspectionReferencedImageIdW create(AppDatabase daoProvider, int inspectionId, String globalImageId) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(globalImageId, "globalImageId");
        InspectionReferencedImageId referencedImageId = new InspectionReferencedImageId();
        referencedImageId.inspectionId = inspectionId;
        referencedImageId.globalImageId = globalImageId;
        // The id returned by insert is not kept; the wrapper holds the row object that was
        // inserted.
        daoProvider.getReferencedImageDao().insert(referencedImageId);
        return new InspectionReferencedImageIdW(referencedImageId);
    }

    public final List listByInspection(AppDatabase daoProvider, long inspectionId) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Iterable referencedImageIds = (Iterable)daoProvider.getReferencedImageDao().getByInspection(inspectionId);
        // The list is presized to the DAO result's size, or to 10 when that size is unknown.
        Collection result = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(referencedImageIds, 10)));
        Iterator iterator = referencedImageIds.iterator();

        while(iterator.hasNext()) {
            Object referencedImageId = iterator.next();
            result.add(new InspectionReferencedImageIdW((InspectionReferencedImageId)referencedImageId));
        }

        return (List)result;
    }
}
