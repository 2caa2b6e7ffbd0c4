/*
 * Binds the routes_fragment layout: a ConstraintLayout root holding addRouteButton, buttonBar and
 * recyclerView. inflate inflates detached, adds the root to parent if asked, and passes it to
 * bind. bind checks the three children in that order and either returns a binding with all of them
 * or throws naming the first missing one.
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

public final class RoutesFragmentBinding {
  private final ConstraintLayout rootView;

  public final Button addRouteButton;

  public final LinearLayout buttonBar;

  public final RecyclerView recyclerView;

  private RoutesFragmentBinding(ConstraintLayout rootView,
      Button addRouteButton, LinearLayout buttonBar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addRouteButton = addRouteButton;
    this.buttonBar = buttonBar;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RoutesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets bind receive the layout root; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.routes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoutesFragmentBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.addRouteButton;
      // findChildViewById searches only below rootView, so an id carried by the root itself would
      // not be found here.
      Button addRouteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addRouteButton == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ClassCastException results here if rootView is not a ConstraintLayout.
      return new RoutesFragmentBinding((ConstraintLayout) rootView, addRouteButton, buttonBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
