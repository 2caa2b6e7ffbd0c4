/*
 * Fragment helpers that reach the current account and the hosting activity's support fragment
 * manager; each returns null when the fragment has no context or activity.
 */
package app.util2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.AppFileLocator;

public final class FragmentExtensionsKt {
    public static final Account getAccount(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context context = fragment.getContext();
        // getContext is null while the fragment is not attached, so callers must handle a null
        // account.
        if (context == null) {
            return null;
        }
        return Account.Companion.findCurrentAccount(new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null)), new AppFileLocator(context));
    }

    public static final FragmentManager getStore(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        FragmentActivity activity = fragment.getActivity();
        // This is the activity's manager, not the fragment's child manager.
        if (activity != null) {
            return activity.getSupportFragmentManager();
        }
        return null;
    }
}
