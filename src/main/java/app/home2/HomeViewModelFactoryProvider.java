/*
 * Supplies HomeFragment's lazy view-model factory. It opens a database connection through
 * DBManager, wraps it as a DAO provider, builds an AppFileLocator from the fragment's context and
 * takes the Application from its activity.
 */
package app.home2;

import android.app.Application;
import android.content.Context;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import app.callbacks.Producer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.inspections.store.AppFileLocator;
import app.inspections.store.FileLocator;

final class HomeViewModelFactoryProvider extends Lambda implements Producer {

    final HomeFragment fragment;

    HomeViewModelFactoryProvider(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final HomeViewModelFactory create() {
        DBManager dbManager = DBManager.INSTANCE;
        // requireContext and requireActivity throw if the fragment is not attached, so this first
        // runs no earlier than onCreate, where the lazy is first read.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        org.kroz.activerecord.a_2 dbProvider = DBManager.openConnectionWithDefault(dbManager, context, null,
                2, null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(dbProvider);
        Context fileContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(fileContext, "requireContext()");
        FileLocator fileLocator = new AppFileLocator(fileContext);
        // The Application goes to the view model, so the Geocoder it builds is tied to the
        // application context, which outlives the fragment.
        Application context1 = this.fragment.requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(context1, "requireActivity().application");
        return new HomeViewModelFactory(context1, daoProvider, fileLocator);
    }
}
