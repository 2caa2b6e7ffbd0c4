/*
 * Helpers on an Activity: one looks up the current account through a DAO provider and a file
 * locator built from the activity, the other hides the soft keyboard through whichever view
 * currently has focus.
 */
package app.util2;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.AppFileLocator;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

public final class ActivityExtensionsKt {
    public static final Account getAccount(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Each call builds a new DAO provider and file locator; nothing is cached between calls.
        return Account.Companion.findCurrentAccount(new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, activity, null, 2, null)), new AppFileLocator(activity));
    }

    public static final void hideKeyboard(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window to take the keyboard from, so nothing is done.
        if (currentFocus != null) {
            ViewExtensionsKt.hideKeyboard(currentFocus);
        }
    }
}
