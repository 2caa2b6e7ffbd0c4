/*
 * Factory methods that build image wrappers. create makes a new image row for an inspection,
 * inserts it, and wraps it. listAll wraps every stored image row, and find wraps a single row
 * looked up by id. The wrapper from create uses the inspection's database and file locator. The
 * other two use the providers passed in, so all of their wrappers share them.
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.FileLocator;

import database.dao.AppDatabase;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InspectionImageW$Companion {
    private InspectionImageW$Companion() {
    }

    /**
     * The static Companion field in InspectionImageW calls this constructor with null, and the
     * marker is ignored.
     */
    public InspectionImageW$Companion(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Keys the image to its inspection by the inspection id and gives it the account's next
     * global id; the row is inserted before the wrapper is returned.
     */
    public final InspectionImageW create(Account account, InspectionW inspection) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        InspectionImage image = new InspectionImage();
        image.inspectionId = inspection.getInspectionId();
        image.globalId = account.nextGlobalId();
        // The creation time is stored in epoch milliseconds, and getTimestamp later returns it
        // unchanged.
        image.creationTimestamp = System.currentTimeMillis();
        AppDatabase daoProvider = inspection.getDaoProvider();
        FileLocator fileProvider = inspection.getFileProvider();
        // The row is inserted before it is wrapped, so a wrapper from create always refers to a
        // row that has been through the DAO insert.
        daoProvider.getInspectionImageDao().insert(image);
        return new InspectionImageW(image, daoProvider, fileProvider);
    }

    public final List<InspectionImageW> listAll(AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        Iterable images = (Iterable)daoProvider.getInspectionImageDao().listAll();
        // collectionSizeOrDefault presizes the list to the DAO result's size, or to 10 if the
        // result is not a Collection. An empty result gives an empty list.
        Collection result = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10)));
        Iterator iterator = images.iterator();

        while(iterator.hasNext()) {
            Object image = iterator.next();
            result.add(new InspectionImageW((InspectionImage)image, daoProvider, fileProvider));
        }

        return (List)result;
    }

    public final InspectionImageW find(AppDatabase daoProvider, FileLocator fileProvider, long id) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        InspectionImage image = daoProvider.getInspectionImageDao().find(id);
        // An unknown id gives null rather than an exception, so callers must check the result.
        if (image == null) {
            return null;
        } else {
            return new InspectionImageW(image, daoProvider, fileProvider);
        }
    }
}
