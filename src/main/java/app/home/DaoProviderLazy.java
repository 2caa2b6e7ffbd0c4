/*
 * Lazily opens a database connection with the default arguments and wraps it in an active-record
 * data provider for the home fragment.
 */
package app.home;

import android.content.Context;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DaoProviderLazy extends Lambda implements Function0 {
    final HomeFragment owner;

    DaoProviderLazy(HomeFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final DaoProviderActiveRecord invoke() {
        // requireContext throws if the fragment is not attached, so the lazy value must first be
        // read after attachment, as it is in onCreate.
        Context requireContext = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        org.kroz.activerecord.a_2 activeRecordConnection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, requireContext, null, 2, null);
        return new DaoProviderActiveRecord(activeRecordConnection);
    }
}
