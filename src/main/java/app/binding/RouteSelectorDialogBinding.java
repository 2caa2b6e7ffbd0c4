/*
 * Binds the route_selector_dialog layout, whose root is a LinearLayout, to four typed child
 * fields. Callers either use inflate, which creates the tree detached, optionally adds it to
 * parent and then binds, or call bind on a root they already hold. bind stops at the first of
 * buttonBar, cancelButton, recyclerView and title that is absent and throws an exception naming
 * it, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;

import androidx.viewbinding.ViewBindings;

public final class RouteSelectorDialogBinding {
  private final LinearLayout rootView;

  public final LinearLayout buttonBar;

  public final Button cancelButton;

  public final RecyclerView recyclerView;

  public final TextView title;

  private RouteSelectorDialogBinding(LinearLayout rootView,
      LinearLayout buttonBar, Button cancelButton,
      RecyclerView recyclerView, TextView title) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RouteSelectorDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, which bind expects; attaching with addView
    // afterwards keeps that same reference.
    View root = inflater.inflate(R.layout.route_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteSelectorDialogBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.buttonBar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the children may sit at any depth, since
      // findChildViewById searches the root's descendants.
      return new RouteSelectorDialogBinding((LinearLayout) rootView, buttonBar, cancelButton,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
