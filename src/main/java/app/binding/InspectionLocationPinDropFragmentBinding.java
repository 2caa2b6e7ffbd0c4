/*
 * Binds the pin-drop layout, a ConstraintLayout root holding a map view and a button, to typed
 * fields. inflate builds the tree from the layout resource and delegates to bind. bind looks up
 * the map view first and the button second, and throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.galsabex.android.R;
import androidx.viewbinding.ViewBindings;

public final class InspectionLocationPinDropFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button setLocationToPinButton;

  private InspectionLocationPinDropFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView mapView, @NonNull Button setLocationToPinButton) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.setLocationToPinButton = setLocationToPinButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionLocationPinDropFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root; attachment is done by hand afterwards
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.inspection_location_pin_drop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionLocationPinDropFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // A view of another class found under this ID throws ClassCastException at this assignment
      // instead of reaching the null check.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.setLocationToPinButton;
      Button setLocationToPinButton = ViewBindings.findChildViewById(rootView, id);
      if (setLocationToPinButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails even though both children were
      // found.
      return new InspectionLocationPinDropFragmentBinding((ConstraintLayout) rootView, mapView,
          setLocationToPinButton);
    }
    // Names whichever of the two views was not found, for example
    // "com.galsabex.android:id/mapView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
