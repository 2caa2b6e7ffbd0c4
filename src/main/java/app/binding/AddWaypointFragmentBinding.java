/*
 * Wraps the add-waypoint view tree so callers reach its nine required children through typed
 * fields instead of repeated lookups. A caller gets an instance in one of two ways: inflate builds
 * the tree from the layout resource and hands it to bind, or bind is called directly on a tree
 * that already exists. bind resolves every child before the private constructor runs, so an
 * instance exists only when all nine were found; otherwise it throws and nothing is built. The
 * fields are final and never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.galsabex.android.R;
import androidx.viewbinding.ViewBindings;

public final class AddWaypointFragmentBinding {
  /**
   * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addWaypointButton;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final ConstraintLayout addressInputParent;

  @NonNull
  public final Button addressSearchButton;

  @NonNull
  public final LinearLayout customContentParent;

  @NonNull
  public final EditText locationNameInput;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Spinner typeSelector;

  @NonNull
  public final TextView typeSelectorLabel;

  /**
   * Private, so every instance goes through bind, which has already checked that no argument is
   * null.
   */
  private AddWaypointFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addWaypointButton, @NonNull EditText addressInput,
      @NonNull ConstraintLayout addressInputParent, @NonNull Button addressSearchButton,
      @NonNull LinearLayout customContentParent, @NonNull EditText locationNameInput,
      @NonNull MapView mapView, @NonNull Spinner typeSelector,
      @NonNull TextView typeSelectorLabel) {
    this.rootView = rootView;
    this.addWaypointButton = addWaypointButton;
    this.addressInput = addressInput;
    this.addressInputParent = addressInputParent;
    this.addressSearchButton = addressSearchButton;
    this.customContentParent = customContentParent;
    this.locationNameInput = locationNameInput;
    this.mapView = mapView;
    this.typeSelector = typeSelector;
    this.typeSelectorLabel = typeSelectorLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWaypointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than the parent, which bind
    // needs; the parent still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.add_waypoint_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWaypointFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the resource being
    // searched for, so the code after the block can name it; if two views are missing, only the
    // earlier one in this order is reported.
    missingId: {
      id = R.id.addWaypointButton;
      // The result type is inferred from the variable, so a view with this ID that is not a Button
      // fails with ClassCastException here instead of returning null.
      Button addWaypointButton = ViewBindings.findChildViewById(rootView, id);
      if (addWaypointButton == null) {
        break missingId;
      }

      id = R.id.addressInput;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.addressInputParent;
      ConstraintLayout addressInputParent = ViewBindings.findChildViewById(rootView, id);
      if (addressInputParent == null) {
        break missingId;
      }

      id = R.id.addressSearchButton;
      Button addressSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchButton == null) {
        break missingId;
      }

      id = R.id.customContentParent;
      LinearLayout customContentParent = ViewBindings.findChildViewById(rootView, id);
      if (customContentParent == null) {
        break missingId;
      }

      id = R.id.locationNameInput;
      EditText locationNameInput = ViewBindings.findChildViewById(rootView, id);
      if (locationNameInput == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.typeSelector;
      Spinner typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.typeSelectorLabel;
      TextView typeSelectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectorLabel == null) {
        break missingId;
      }

      // The root is not looked up but cast, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException even after all nine children were found.
      return new AddWaypointFragmentBinding((ConstraintLayout) rootView, addWaypointButton,
          addressInput, addressInputParent, addressSearchButton, customContentParent,
          locationNameInput, mapView, typeSelector, typeSelectorLabel);
    }
    // getResourceName gives the full name, for example "com.galsabex.android:id/mapView", so
    // the message points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as NullPointerException rather than returned as null, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
