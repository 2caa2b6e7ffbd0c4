/*
 * Builds InspectionUploadRecord wrappers from the upload-record table, and writes, prunes and
 * groups those rows. loadAll reads every stored entity through the DAO of the given AppDatabase
 * and wraps each one with that same database and FileLocator. deleteUploadedBefore filters that
 * list by upload time and deletes the matches one by one. create copies a finished inspection into
 * a new entity and inserts it, and groupByUploadDate buckets an Account's records by the day they
 * were uploaded.
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.inspections.store.FileLocator;
import app.photo.LocalDate2;
import database.dao.AppDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InspectionUploadRecord$Companion {
    private InspectionUploadRecord$Companion() {
    }

    public InspectionUploadRecord$Companion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Returns one record per stored row for every inspector user, in the DAO's order; an empty
     * table gives an empty list.
     */
    public final List<InspectionUploadRecord> loadAll(AppDatabase daoProvider, FileLocator fileProvider) {
        List<InspectionUploadRecordEntity> all = daoProvider.getUploadRecordDao().getAll();
        ArrayList arrayList = new ArrayList(all.size());
        for (InspectionUploadRecordEntity inspectionUploadRecordEntity : all) {
            arrayList.add(new InspectionUploadRecord(inspectionUploadRecordEntity, daoProvider, fileProvider));
        }
        return arrayList;
    }

    public final void create(InspectionW inspection) {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        // Null text fields on the inspection are stored as empty strings, so records created here
        // hold no null text, which getFullAddress relies on when it calls length().
        InspectionUploadRecordEntity inspectionUploadRecordEntity = new InspectionUploadRecordEntity();
        inspectionUploadRecordEntity.inspectorUserId = inspection.getInspectorUserId();
        inspectionUploadRecordEntity.inspectionId = inspection.getInspectionId();
        String address1 = inspection.getAddress1();
        if (address1 == null) {
            str = "";
        } else {
            str = address1;
        }
        inspectionUploadRecordEntity.address1 = str;
        String address2 = inspection.getAddress2();
        if (address2 == null) {
            str2 = "";
        } else {
            str2 = address2;
        }
        inspectionUploadRecordEntity.address2 = str2;
        String city = inspection.getCity();
        if (city == null) {
            str3 = "";
        } else {
            str3 = city;
        }
        inspectionUploadRecordEntity.city = str3;
        String state = inspection.getState();
        if (state == null) {
            str4 = "";
        } else {
            str4 = state;
        }
        inspectionUploadRecordEntity.state = str4;
        String zip = inspection.getZip();
        if (zip == null) {
            str5 = "";
        } else {
            str5 = zip;
        }
        inspectionUploadRecordEntity.zip = str5;
        // photoCount is fixed at the number of images the inspection holds right now; later image
        // changes do not update it.
        inspectionUploadRecordEntity.photoCount = ((Collection<?>) inspection.getImages()).size();
        String price = inspection.getPrice();
        inspectionUploadRecordEntity.price = price == null ? "" : price;
        String orderNumber = inspection.getOrderNumber();
        if (orderNumber == null) {
            str6 = "";
        } else {
            str6 = orderNumber;
        }
        inspectionUploadRecordEntity.orderNumber = str6;
        inspectionUploadRecordEntity.isFollowUp = inspection.isFollowUp();
        // uploadTimestamp must be set before completionTimestamp because the completion falls back
        // to it, so an inspection with no last-modified date gets identical millisecond values for
        // both.
        inspectionUploadRecordEntity.uploadTimestamp = new Date().getTime();
        Date lastModifiedDate = inspection.getLastModifiedDate();
        inspectionUploadRecordEntity.completionTimestamp = lastModifiedDate == null ? inspectionUploadRecordEntity.uploadTimestamp : lastModifiedDate.getTime();
        // Inserted through the inspection's own database provider; nothing is returned, so callers
        // see the row only by loading again.
        inspection.getDaoProvider().getUploadRecordDao().insert(inspectionUploadRecordEntity);
    }

    /**
     * Deletes records whose upload time is strictly earlier than the Date of the day numDays
     * before today, so anything on or after that instant is kept. Matches are gathered into a
     * separate list first and deleted afterwards, so no row is deleted while the loaded list is
     * still being scanned.
     */
    public final void deleteUploadedBefore(int numDays, AppDatabase daoProvider, FileLocator fileProvider) {
        Date date = LocalDate2.Companion.today().minusDays(numDays).toDate();
        Iterable<InspectionUploadRecord> loadAll = loadAll(daoProvider, fileProvider);
        ArrayList arrayList = new ArrayList();
        for (Object obj : loadAll) {
            if (((InspectionUploadRecord) obj).getUploadDate().compareTo(date) < 0) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((InspectionUploadRecord) it.next()).delete();
        }
    }

    /**
     * Each key is a LocalDate2 built from a record's upload Date, and each list keeps the order of
     * account.getUploadRecords(); the HashMap itself has no key order.
     */
    public final Map<LocalDate2, List<InspectionUploadRecord>> groupByUploadDate(Account account) {
        HashMap hashMap = new HashMap();
        for (InspectionUploadRecord inspectionUploadRecord : account.getUploadRecords()) {
            LocalDate2 localDate2 = new LocalDate2(inspectionUploadRecord.getUploadDate());
            List list = (List) hashMap.get(localDate2);
            if (list == null) {
                list = new ArrayList();
            }
            list.add(inspectionUploadRecord);
            // The put is needed for a bucket created just above; for an existing bucket it stores
            // the same list again.
            hashMap.put(localDate2, list);
        }
        return hashMap;
    }
}
