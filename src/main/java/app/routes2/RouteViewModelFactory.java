package app.routes2;

import android.content.Context;

import androidx.lifecycle.n1_2;
import androidx.lifecycle.t1_2;

import app.collections.n_2;
import app.inspections.store.AppFileLocator;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

public final class RouteViewModelFactory implements
        t1_2 {
    private final Context context;

    public RouteViewModelFactory(Context context) {
        n_2.f(context, "context");
        this.context = context;
    }

    /**
     * Opens a new database connection on every call, using the application context to avoid
     * holding an activity.
     */
    @Override
    public n1_2 a(Class modelClass) {
        n_2.f(modelClass, "modelClass");
        Context applicationContext = context.getApplicationContext();
        DBManager dBManager = DBManager.INSTANCE;
        n_2.e(applicationContext, "appContext");
        org.kroz.activerecord.a_2 connection = DBManager.openDatabase(dBManager, applicationContext, null, 2, null);
        DaoProviderActiveRecord recordDaoProvider = new DaoProviderActiveRecord(connection);
        AppFileLocator fileLocator = new AppFileLocator(applicationContext);
        // Only RouteListViewModel, or its supertypes, can be created.
        if (modelClass.isAssignableFrom(RouteListViewModel.class)) {
            return new RouteListViewModel(recordDaoProvider, fileLocator);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Incorrect view model ");
        sb.append(modelClass);
        sb.append(".");
        // Any other class is rejected, e.g. "Incorrect view model class Foo."
        throw new IllegalArgumentException(sb.toString());
    }
}
