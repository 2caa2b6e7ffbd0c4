/*
 * Builds the RouteViewModelFactory for a RouteFragment. It opens a database connection with the
 * fragment's context and wraps it in a DaoProviderActiveRecord. It also creates an AppFileLocator
 * and fetches the AppPreferences instance, then hands all three to the factory. RouteFragment
 * keeps it in a lazy field, so this runs once, on first use.
 */
package app.route;

import android.content.Context;

import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import camera.LazyFunction;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FactoryProvider extends Lambda implements t6.a_2 {
    final RouteFragment fragment;

    FactoryProvider(RouteFragment routeFragment) {
        super(0);
        this.fragment = routeFragment;
    }

    /**
     * Each requireContext call throws IllegalStateException if the fragment is not attached, so
     * first use must come after attachment. RouteFragment first reaches it from onCreate, through
     * refresh and getViewModel.
     */
    @Override
    public final RouteViewModelFactory b() {
        DBManager instance = DBManager.INSTANCE;
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        org.kroz.activerecord.a_2 database = DBManager.openConnectionWithDefault(instance, context, null, 2, null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(database);
        Context fileContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(fileContext, "requireContext()");
        AppFileLocator fileLocator = new AppFileLocator(fileContext);
        LazyFunction holder = AppPreferences.Companion;
        Context settingsContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(settingsContext, "requireContext()");
        return new RouteViewModelFactory(daoProvider, fileLocator, (AppPreferences) holder.getInstance(settingsContext));
    }
}
