package app.route;

import android.content.Context;

import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.photo.SingletonHolder;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

final class FactoryProvider extends u6.o_2 implements t6.a_2 {
    final RouteFragment fragment;

    FactoryProvider(RouteFragment routeFragment) {
        super(0);
        this.fragment = routeFragment;
    }

    @Override
    public final RouteViewModelFactory b() {
        DBManager instance = DBManager.INSTANCE;
        Context context = this.fragment.h4();
        u6.n_2.e(context, "requireContext()");
        // Opens the shared database with the default for the last argument; the DAO provider below
        // wraps it.
        org.kroz.activerecord.a_2 database = DBManager.getDatabase$default(instance, context, null, 2, null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(database);
        Context fileContext = this.fragment.h4();
        u6.n_2.e(fileContext, "requireContext()");
        AppFileLocator fileLocator = new AppFileLocator(fileContext);
        // Preferences come from a singleton holder, so every resolve with a context yields the
        // shared settings object.
        SingletonHolder holder = AppPreferences.Companion;
        Context settingsContext = this.fragment.h4();
        u6.n_2.e(settingsContext, "requireContext()");
        // All three dependencies are built once, when the lazy factory is first read.
        return new RouteViewModelFactory(daoProvider, fileLocator, (AppPreferences) holder.resolve(settingsContext));
    }
}
