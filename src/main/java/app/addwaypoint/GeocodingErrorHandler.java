/*
 * Turns a geocoding failure into a notification dialog titled "Geocoding Error" that shows the
 * exception message.
 */
package app.addwaypoint;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.photo.AppUtils;
import kotlin.Unit;
import app.util2.FragmentExtensionsKt;

final class GeocodingErrorHandler extends Lambda implements Function1 {

  public final void onGeocodingError(Exception it) {
    FragmentManager activity = FragmentExtensionsKt.getStore(fragment);
    // When getStore yields null, the error is dropped and no dialog appears.
    if (activity == null) {
      return;
    }
    // getMessage can be null for an exception built without a message, and that null is passed on
    // as is.
    AppUtils.INSTANCE.showNotificationDialog(activity, "Geocoding Error", it.getMessage());
  }

  @Override
  public Object invoke(Object o) {
    onGeocodingError((Exception) o);
    return Unit.INSTANCE;
  }

  GeocodingErrorHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
