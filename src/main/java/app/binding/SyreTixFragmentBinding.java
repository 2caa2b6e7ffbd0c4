/*
 * Binds a RelativeLayout root holding a map view and also exposes that root as the layout field.
 * inflate uses the inspections_map_fragment layout resource and delegates to bind, which throws if
 * the map view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;
import com.galsabex.android.R;
import androidx.viewbinding.ViewBindings;

public final class SyreTixFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final MapView mapView;

  private SyreTixFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.layout = layout;
    this.mapView = mapView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyreTixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inspections_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyreTixFragmentBinding bind(@NonNull View rootView) {
    // The root layout doubles as the layout field; only the map view is looked up.
    int id;
    missingId: {
      // The cast runs before the map lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any ID is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new SyreTixFragmentBinding((RelativeLayout) rootView, layout, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
