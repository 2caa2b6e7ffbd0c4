/*
 * Factory that builds RouteListViewModel from the application context. It opens a database
 * connection through DBManager, wraps it in DaoProviderActiveRecord, and adds an AppFileLocator.
 * Any other requested class makes create throw IllegalArgumentException.
 */
package app.routes2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.AppFileLocator;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

public final class RouteViewModelFactory implements
        ViewModelProvider.Factory {
    private final Context context;

    public RouteViewModelFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The connection and the locator both use the application context rather than the stored
        // context. They are built before the class check, so a rejected request still opens a
        // connection.
        Context applicationContext = context.getApplicationContext();
        DBManager dBManager = DBManager.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(dBManager, applicationContext, null, 2, null);
        DaoProviderActiveRecord recordDaoProvider = new DaoProviderActiveRecord(connection);
        AppFileLocator fileLocator = new AppFileLocator(applicationContext);
        // isAssignableFrom also accepts supertypes, so requesting ViewModel.class also yields a
        // RouteListViewModel.
        if (modelClass.isAssignableFrom(RouteListViewModel.class)) {
            return new RouteListViewModel(recordDaoProvider, fileLocator);
        }
        // For a rejected class the message reads "Incorrect view model " followed by the class and
        // a period.
        StringBuilder sb = new StringBuilder();
        sb.append("Incorrect view model ");
        sb.append(modelClass);
        sb.append(".");
        throw new IllegalArgumentException(sb.toString());
    }
}
