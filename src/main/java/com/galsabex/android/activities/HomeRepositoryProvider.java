/*
 * Builds a RouteViewModelFactory for HomeActivity: it opens a database connection through
 * DBManager.openConnectionWithDefault, wraps it in an active-record DAO provider, and pairs that
 * with a new AppFileLocator for the activity, all created afresh on each call.
 */
package com.galsabex.android.activities;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import app.inspections.store.AppFileLocator;
import app.media.viewmodel.RouteViewModelFactory;
import kotlin.jvm.internal.Lambda;

final class HomeRepositoryProvider extends Lambda implements t6.a_2 {
    final HomeActivity activity;

    HomeRepositoryProvider(final HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final RouteViewModelFactory b() {
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, this.activity, null, 2, (Object) null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(connection);
        AppFileLocator fileLocator = new AppFileLocator(this.activity);
        return new RouteViewModelFactory(daoProvider, fileLocator);
    }
}
