/*
 * Lazily builds the PickerViewModelFactory for a LocationPickerFragment. It opens a database
 * connection through DBManager with the fragment's context, wraps it in a DaoProviderActiveRecord,
 * and pairs that with an AppFileLocator.
 */
package locationpicker;

import android.content.Context;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.inspections.store.AppFileLocator;

final class DaoFactoryInitializer extends Lambda implements Function0 {
    final LocationPickerFragment fragment;

    DaoFactoryInitializer(LocationPickerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final PickerViewModelFactory invoke() {
        DBManager manager = DBManager.INSTANCE;
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The fragment must be attached, because requireContext throws otherwise. This runs on
        // first access of the fragment's lazy factory, which onCreate reaches through getViewModel
        // and LocationViewModelInitializer.
        org.kroz.activerecord.a_2 active = DBManager.openConnectionWithDefault(manager, requireContext, null, 2, null);
        DaoProviderActiveRecord record = new DaoProviderActiveRecord(active);

        Context requireContext2 = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        AppFileLocator locator = new AppFileLocator(requireContext2);
        return new PickerViewModelFactory(record, locator);
    }
}
