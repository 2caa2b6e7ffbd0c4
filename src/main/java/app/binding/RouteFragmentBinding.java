/*
 * Connects the route_fragment layout to seven typed fields under a ConstraintLayout root. inflate
 * builds the tree without attaching, adds it to parent on request, and hands it to bind. bind
 * walks the seven ids in a fixed sequence, stopping at the first absent child and throwing an
 * exception that names it. A returned binding therefore holds non-null references in every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;

import androidx.viewbinding.ViewBindings;

public final class RouteFragmentBinding {
  private final ConstraintLayout rootView;

  public final Button addInspectionsButton;

  public final Button addWaypointButton;

  public final LinearLayout buttonBar1;

  public final LinearLayout buttonBar2;

  public final Button optimizeButton;

  public final RecyclerView recyclerView;

  public final Button saveButton;

  private RouteFragmentBinding(ConstraintLayout rootView,
      Button addInspectionsButton, Button addWaypointButton,
      LinearLayout buttonBar1, LinearLayout buttonBar2,
      Button optimizeButton, RecyclerView recyclerView,
      Button saveButton) {
    this.rootView = rootView;
    this.addInspectionsButton = addInspectionsButton;
    this.addWaypointButton = addWaypointButton;
    this.buttonBar1 = buttonBar1;
    this.buttonBar2 = buttonBar2;
    this.optimizeButton = optimizeButton;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RouteFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's root, which
    // bind needs; parent, if given, only contributes layout params until addView below.
    View root = inflater.inflate(R.layout.route_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteFragmentBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // id holds the id of the lookup just tried, so on break it identifies the failing child; for
    // example, with optimizeButton and saveButton both absent, the break happens at optimizeButton
    // and saveButton is never checked.
    missingId: {
      id = R.id.addInspectionsButton;
      Button addInspectionsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addInspectionsButton == null) {
        break missingId;
      }

      id = R.id.addWaypointButton;
      Button addWaypointButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addWaypointButton == null) {
        break missingId;
      }

      id = R.id.buttonBar1;
      LinearLayout buttonBar1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar1 == null) {
        break missingId;
      }

      id = R.id.buttonBar2;
      LinearLayout buttonBar2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar2 == null) {
        break missingId;
      }

      id = R.id.optimizeButton;
      Button optimizeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (optimizeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's top element to be one; a different root
      // type throws ClassCastException here.
      return new RouteFragmentBinding((ConstraintLayout) rootView, addInspectionsButton,
          addWaypointButton, buttonBar1, buttonBar2, optimizeButton, recyclerView, saveButton);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
