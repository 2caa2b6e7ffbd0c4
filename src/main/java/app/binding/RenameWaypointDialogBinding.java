/*
 * Binds the rename_waypoint_dialog layout to typed fields: inflate creates the tree detached, adds
 * it to parent only when asked, then bind looks up five children by id under the RelativeLayout
 * root. The lookups run in a fixed order and share one id variable, so the first child found
 * missing is the one reported, and no binding object is built unless all five are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsabex.android.R;

import androidx.viewbinding.ViewBindings;

public final class RenameWaypointDialogBinding {
  private final RelativeLayout rootView;

  public final LinearLayout buttonBar1;

  public final Button cancelButton;

  public final EditText nameInput;

  public final Button okButton;

  public final TextView title;

  private RenameWaypointDialogBinding(RelativeLayout rootView,
      LinearLayout buttonBar1, Button cancelButton, EditText nameInput,
      Button okButton, TextView title) {
    this.rootView = rootView;
    this.buttonBar1 = buttonBar1;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.okButton = okButton;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RenameWaypointDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards means bind always receives the inflated
    // root, not parent; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.rename_waypoint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RenameWaypointDialogBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.buttonBar1;
      LinearLayout buttonBar1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar1 == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Order matters for the report: if both nameInput and title are absent, id holds nameInput
      // when the break happens, so only nameInput is named.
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

      // The root cast assumes the layout's top element is a RelativeLayout; any other root type
      // fails here with a ClassCastException after all lookups succeed.
      return new RenameWaypointDialogBinding((RelativeLayout) rootView, buttonBar1, cancelButton,
          nameInput, okButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
