/*
 * Binds the route_name_input_dialog layout, a RelativeLayout root with four required children, to
 * public final fields. inflate always inflates detached, attaches to parent only when asked, then
 * calls bind. bind looks up cancelButton, nameInput, okButton and title in that order and throws
 * for the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsabex.android.R;

import androidx.viewbinding.ViewBindings;

public final class RouteNameInputDialogBinding {
  private final RelativeLayout rootView;

  public final Button cancelButton;

  public final EditText nameInput;

  public final Button okButton;

  public final TextView title;

  private RouteNameInputDialogBinding(RelativeLayout rootView,
      Button cancelButton, EditText nameInput, Button okButton,
      TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.okButton = okButton;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RouteNameInputDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated root; with attachToParent true and a
    // null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.route_name_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteNameInputDialogBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the RelativeLayout cast fails with
      // ClassCastException if rootView is another type.
      return new RouteNameInputDialogBinding((RelativeLayout) rootView, cancelButton, nameInput,
          okButton, title);
    }
    // The message uses the resource name rather than the integer id, so it ends in "id/okButton"
    // when okButton is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
