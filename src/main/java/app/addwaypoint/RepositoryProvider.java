/*
 * Builds the WaypointViewModelFactory on demand: it opens a database connection through DBManager
 * and wraps it in an active-record DAO provider, builds a file locator from the fragment's
 * context, and passes both with the application to the factory.
 */
package app.addwaypoint;

import android.app.Application;
import android.content.Context;

import app.callbacks.Producer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.inspections.store.AppFileLocator;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

final class RepositoryProvider extends Lambda implements Producer {

  @Override
  public final WaypointViewModelFactory create() {
    DBManager manager = DBManager.INSTANCE;
    // requireContext and requireActivity throw IllegalStateException when the fragment is not
    // attached, so create must run only while it is attached.
    Context context = fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // Each call to create opens its own connection.
    org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(manager, context, null, 2, null);
    DaoProviderActiveRecord repository = new DaoProviderActiveRecord(connection);
    Context locatorContext = fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(locatorContext, "requireContext()");
    AppFileLocator fileLocator = new AppFileLocator(locatorContext);
    Application application = fragment.requireActivity().getApplication();
    Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
    return new WaypointViewModelFactory(application, repository, fileLocator);
  }

  RepositoryProvider(AddWaypointFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
