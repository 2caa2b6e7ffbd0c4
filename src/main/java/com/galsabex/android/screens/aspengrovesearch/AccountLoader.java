/*
 * Zero-argument function that looks up an Account for the search activity: each invoke opens a new
 * database connection with the activity as context, then passes that connection, a file locator
 * for the activity and the activity's getMaxResults value to findAccountById.
 */
package com.galsabex.android.screens.aspengrovesearch;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.inspections.store.AppFileLocator;

final class AccountLoader extends Lambda implements Function0 {
    final ObviLixSearchActivity activity;

    AccountLoader(final ObviLixSearchActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
	public final Account invoke() {
        return Account.Companion.findAccountById(
                new DaoProviderActiveRecord(
                        DBManager.openConnectionWithDefault(DBManager.INSTANCE, activity, null, 2, null)
                ),
                new AppFileLocator(activity), activity.getMaxResults()
        );
	}
}
