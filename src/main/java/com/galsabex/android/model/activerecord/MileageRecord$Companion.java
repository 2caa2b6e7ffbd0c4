/*
 * Loads, creates, finds and prunes per-day mileage records. Each method takes the AppDatabase and
 * FileLocator from the Account or from the caller and queries the mileage DAO by inspector user id
 * and by stored day. Every entity it returns is wrapped in a MileageRecord that shares those
 * providers. A day is matched on the exact millisecond value of LocalDate2.toDate(), so create and
 * findByDate must convert dates the same way.
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.inspections.store.FileLocator;
import app.photo.LocalDate2;
import database.dao.AppDatabase;
import database.dao.MileageRecordDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MileageRecord$Companion {
    private MileageRecord$Companion() {
    }

    public MileageRecord$Companion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final List<MileageRecord> loadAll(AppDatabase daoProvider, FileLocator fileProvider) {
        List<MileageRecordEntity> all = daoProvider.getMileageRecordDao().getAll();
        ArrayList arrayList = new ArrayList(all.size());
        for (MileageRecordEntity mileageRecordEntity : all) {
            arrayList.add(new MileageRecord(mileageRecordEntity, daoProvider, fileProvider));
        }
        return arrayList;
    }

    /**
     * Starts a day with both odometer readings unset and inserts it at once; nothing here checks
     * for an existing row, so calling it twice for the same user and day stores two rows.
     */
    public final MileageRecord create(Account account, LocalDate2 date) {
        AppDatabase daoProvider = account.getDaoProvider();
        FileLocator fileProvider = account.getFileProvider();
        MileageRecordDao mileageRecordDao = daoProvider.getMileageRecordDao();
        MileageRecordEntity mileageRecordEntity = new MileageRecordEntity();
        mileageRecordEntity.inspectorUserId = account.getUserId();
        mileageRecordEntity.date = date.toDate().getTime();
        mileageRecordEntity.odoStart = null;
        mileageRecordEntity.odoEnd = null;
        mileageRecordDao.insert(mileageRecordEntity);
        return new MileageRecord(mileageRecordEntity, daoProvider, fileProvider);
    }

    /**
     * Returns null when no row matches this user and day; if several match, the first row the
     * query yields is used.
     */
    public final MileageRecord findByDate(Account account, LocalDate2 date) {
        AppDatabase daoProvider = account.getDaoProvider();
        FileLocator fileProvider = account.getFileProvider();
        MileageRecordEntity byIdAndDay = daoProvider.getMileageRecordDao().getByIdAndDay(account.getUserId(), date.toDate().getTime());
        if (byIdAndDay == null) {
            return null;
        }
        return new MileageRecord(byIdAndDay, daoProvider, fileProvider);
    }

    public final List<MileageRecord> findByAccount(Account account) {
        AppDatabase daoProvider = account.getDaoProvider();
        FileLocator fileProvider = account.getFileProvider();
        // getByDay filters on user id alone, so this returns every day recorded for the account.
        List<MileageRecordEntity> byDay = daoProvider.getMileageRecordDao().getByDay(account.getUserId());
        ArrayList arrayList = new ArrayList(byDay.size());
        for (MileageRecordEntity mileageRecordEntity : byDay) {
            arrayList.add(new MileageRecord(mileageRecordEntity, daoProvider, fileProvider));
        }
        return arrayList;
    }

    /**
     * Works across all users. A record is removed only when its day compares strictly earlier than
     * today minus numDays, so with numDays 7 the day exactly seven days ago is kept.
     */
    public final void deleteBefore(int numDays, AppDatabase daoProvider, FileLocator fileProvider) {
        LocalDate2 minusDays = LocalDate2.Companion.today().minusDays(numDays);
        Iterable<MileageRecord> loadAll = loadAll(daoProvider, fileProvider);
        ArrayList arrayList = new ArrayList();
        for (Object obj : loadAll) {
            if (((MileageRecord) obj).getDate().compareDate(minusDays) < 0) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((MileageRecord) it.next()).delete();
        }
    }
}
