/*
 * Binds the route selection layout, a ConstraintLayout root with nine required children:
 * add-to-route, draw-boundary and remove-boundary buttons, two button bars, a drawing view, a map
 * parent layout, a map view and a recycler view. inflate inflates the layout resource and passes
 * the result to bind. bind resolves each child by ID in alphabetical order of field name. It
 * builds the binding only when every child is present, and the first absent child ends the method
 * with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.galsabex.android.R;
import androidx.viewbinding.ViewBindings;

public final class InspectionsToRouteSelectionFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToRouteButton;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button drawBoundaryButton;

  /**
   * Typed as plain View, so any view class placed under this ID in the layout is accepted.
   */
  @NonNull
  public final View drawingView;

  @NonNull
  public final LinearLayout mapButtonBar;

  @NonNull
  public final ConstraintLayout mapParent;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button removeBoundaryButton;

  private InspectionsToRouteSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addToRouteButton, @NonNull LinearLayout buttonBar,
      @NonNull Button drawBoundaryButton, @NonNull View drawingView,
      @NonNull LinearLayout mapButtonBar, @NonNull ConstraintLayout mapParent,
      @NonNull MapView mapView, @NonNull RecyclerView recyclerView,
      @NonNull Button removeBoundaryButton) {
    this.rootView = rootView;
    this.addToRouteButton = addToRouteButton;
    this.buttonBar = buttonBar;
    this.drawBoundaryButton = drawBoundaryButton;
    this.drawingView = drawingView;
    this.mapButtonBar = mapButtonBar;
    this.mapParent = mapParent;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.removeBoundaryButton = removeBoundaryButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionsToRouteSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.inspections_to_route_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionsToRouteSelectionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.addToRouteButton;
      Button addToRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (addToRouteButton == null) {
        break missingId;
      }

      // This buttonBar field is bound from the ID buttonBar, whereas the home list and image
      // choice bindings use buttonBar1 for their buttonBar fields.
      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.drawBoundaryButton;
      Button drawBoundaryButton = ViewBindings.findChildViewById(rootView, id);
      if (drawBoundaryButton == null) {
        break missingId;
      }

      id = R.id.drawingView;
      // Because the target type is View, this lookup can fail only when the ID is absent, never
      // because of the view's class.
      View drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.mapButtonBar;
      LinearLayout mapButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonBar == null) {
        break missingId;
      }

      // mapParent is a ConstraintLayout found as a child like the others and is a separate object
      // from the root.
      id = R.id.mapParent;
      ConstraintLayout mapParent = ViewBindings.findChildViewById(rootView, id);
      if (mapParent == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.removeBoundaryButton;
      Button removeBoundaryButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBoundaryButton == null) {
        break missingId;
      }

      // Every argument is non-null here, and the root cast requires a ConstraintLayout top view.
      return new InspectionsToRouteSelectionFragmentBinding((ConstraintLayout) rootView,
          addToRouteButton, buttonBar, drawBoundaryButton, drawingView, mapButtonBar, mapParent,
          mapView, recyclerView, removeBoundaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
