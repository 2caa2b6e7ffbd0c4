package app.addwaypoint;

import androidx.fragment.app.u1_2;

import app.callbacks.ResultCallback;
import app.collections.Lambda;
import app.photo.AppUtils;
import app.types.NoValue;
import app.util2.FragmentExtensionsKt;

final class GeocodingErrorHandler extends Lambda implements ResultCallback {

  public final void onGeocodingError(Exception it) {
    u1_2 activity = FragmentExtensionsKt.getStore(fragment);
    // No dialog is shown once the fragment has no activity, so errors after detach are silently
    // dropped.
    if (activity == null) {
      return;
    }
    // The exception message may be null and is shown as given.
    AppUtils.INSTANCE.showNotificationDialog(activity, "Geocoding Error", it.getMessage());
  }

  @Override
  public Object invoke(Object o) {
    onGeocodingError((Exception) o);
    return NoValue.INSTANCE;
  }

  GeocodingErrorHandler(AddWaypointFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  final AddWaypointFragment fragment;

}
