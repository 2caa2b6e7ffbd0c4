/*
 * Looks up the InspectionW for GPSScreenshotActivity. Each create call opens a default database
 * connection, wraps it in DaoProviderActiveRecord together with an AppFileLocator, and calls
 * findById with the activity's inspection id. The id is read through inspectionIdOf, so it has to
 * be available by the time create runs.
 */
package com.galsabex.android.activities;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;
import app.inspections.store.AppFileLocator;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;

final class InspectionLoader extends Lambda implements Producer {
    final GPSScreenshotActivity activity;

    InspectionLoader(GPSScreenshotActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final InspectionW create() {
        org.kroz.activerecord.a_2 conn = DBManager.openConnectionWithDefault(DBManager.INSTANCE, activity, null, 2, null);
        DaoProviderActiveRecord record = new DaoProviderActiveRecord(conn);
        AppFileLocator fileLocator = new AppFileLocator(activity);
        return InspectionW.Companion.findById(GPSScreenshotActivity.inspectionIdOf(activity), record, fileLocator);
    }
}
