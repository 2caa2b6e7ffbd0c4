/*
 * Binds the signature_activity layout, a RelativeLayout root with a SignatureCanvas and a clear
 * button, to typed fields. Both inflate overloads create the tree detached and finish in bind,
 * which looks up canvas, then clearButton, and throws naming whichever is found missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galsabex.android.R;
import com.galsabex.android.views.SignatureCanvas;

import androidx.viewbinding.ViewBindings;

public final class SignatureActivityBinding {
  private final RelativeLayout rootView;

  public final SignatureCanvas canvas;

  public final Button clearButton;

  private SignatureActivityBinding(RelativeLayout rootView,
      SignatureCanvas canvas, Button clearButton) {
    this.rootView = rootView;
    this.canvas = canvas;
    this.clearButton = clearButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SignatureActivityBinding inflate(LayoutInflater inflater) {
    // With no parent there are no parent layout params and nothing to attach to, so the inflater
    // does not apply the root's own layout_ attributes from XML.
    return inflate(inflater, null, false);
  }

  public static SignatureActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signature_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignatureActivityBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.canvas;
      // If the view with this id is not a SignatureCanvas, the cast throws ClassCastException
      // rather than taking the missing-view path.
      SignatureCanvas canvas = (SignatureCanvas) ViewBindings.findChildViewById(rootView, id);
      if (canvas == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      return new SignatureActivityBinding((RelativeLayout) rootView, canvas, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
