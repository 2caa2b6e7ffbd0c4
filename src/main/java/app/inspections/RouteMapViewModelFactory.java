/*
 * Builds the route selection view model from a database-backed DAO and a file locator, both made
 * from the application context. It supports only that one view model class.
 */
package app.inspections;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import org.kroz.activerecord.a_2;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.AppFileLocator;

public final
class RouteMapViewModelFactory implements ViewModelProvider.Factory {
   private final Context context;

   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // The application context is used so the helpers are tied to the application rather than to
      // the caller's context.
      Context appContext = this.context.getApplicationContext();
      a_2 db = DBManager.openConnectionWithDefault(DBManager.INSTANCE, appContext, null, 2, null);
      DaoProviderActiveRecord inspectionDao = new DaoProviderActiveRecord(db);
      // A new connection, DAO and locator are created on every call, before the requested class is
      // checked.
      AppFileLocator fileLocator = new AppFileLocator(appContext);
      // isAssignableFrom also accepts supertypes: ViewModel.class passes and gets this model,
      // while an unrelated class throws IllegalArgumentException.
      if (modelClass.isAssignableFrom(InspectionsToRouteSelectionViewModel.class)) {
         return new InspectionsToRouteSelectionViewModel(inspectionDao, fileLocator);
      } else {
         throw new IllegalArgumentException("Incorrect view model " + modelClass + ".");
      }
   }

   public RouteMapViewModelFactory(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }
}
