/*
 * Wraps the overlapping_inspections_fragment layout: inflate builds the view tree and hands its
 * root to bind, which finds the one recyclerView child and returns an object holding the
 * RelativeLayout root and that list, or throws naming the absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;

import androidx.viewbinding.ViewBindings;

public final class OverlappingInspectionsFragmentBinding {
  private final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  private OverlappingInspectionsFragmentBinding(RelativeLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OverlappingInspectionsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching is requested, so the call returns the
    // layout's own root rather than parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.overlapping_inspections_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OverlappingInspectionsFragmentBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new OverlappingInspectionsFragmentBinding((RelativeLayout) rootView, recyclerView);
    }
    // The full resource name, for example one ending in "id/recyclerView", lets the message
    // identify the missing child instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
