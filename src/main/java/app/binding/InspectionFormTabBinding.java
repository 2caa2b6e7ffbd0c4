/*
 * Binds the inspection form tab layout: a RelativeLayout root with six required children, namely
 * two image jump buttons, a FormPageView, a validate button, a missing-data warning container and
 * a start-download button. inflate creates the tree with the given inflater and delegates to bind.
 * bind resolves each child by resource ID and stops at the first one not found by throwing;
 * otherwise it builds the binding through the private constructor. Callers then use the public
 * final fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsabex.android.R;
import com.galsabex.formlib.views.FormPageView;
import androidx.viewbinding.ViewBindings;

public final class InspectionFormTabBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bottomJumpButton;

  /**
   * The lookup cast succeeds only if the layout entry with this ID is a FormPageView or a subclass
   * of it.
   */
  @NonNull
  public final FormPageView formPageView;

  @NonNull
  public final Button inspectionFormValidateButton;

  @NonNull
  public final LinearLayout missingDataWarningParent;

  @NonNull
  public final Button startDownloadButton;

  @NonNull
  public final ImageButton topJumpButton;

  private InspectionFormTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton bottomJumpButton, @NonNull FormPageView formPageView,
      @NonNull Button inspectionFormValidateButton,
      @NonNull LinearLayout missingDataWarningParent, @NonNull Button startDownloadButton,
      @NonNull ImageButton topJumpButton) {
    this.rootView = rootView;
    this.bottomJumpButton = bottomJumpButton;
    this.formPageView = formPageView;
    this.inspectionFormValidateButton = inspectionFormValidateButton;
    this.missingDataWarningParent = missingDataWarningParent;
    this.startDownloadButton = startDownloadButton;
    this.topJumpButton = topJumpButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionFormTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached and the caller decides when it
    // enters the hierarchy; with true, parent must be non-null.
    View root = inflater.inflate(R.layout.inspection_form_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionFormTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name, from bottomJumpButton to topJumpButton,
      // and that order decides which ID the error names when several are missing.
      id = R.id.bottomJumpButton;
      ImageButton bottomJumpButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomJumpButton == null) {
        break missingId;
      }

      id = R.id.formPageView;
      FormPageView formPageView = ViewBindings.findChildViewById(rootView, id);
      if (formPageView == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camel case, so an error from this
      // lookup shows inspection_form_validate_button.
      id = R.id.inspection_form_validate_button;
      Button inspectionFormValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (inspectionFormValidateButton == null) {
        break missingId;
      }

      id = R.id.missingDataWarningParent;
      LinearLayout missingDataWarningParent = ViewBindings.findChildViewById(rootView, id);
      if (missingDataWarningParent == null) {
        break missingId;
      }

      id = R.id.startDownloadButton;
      Button startDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (startDownloadButton == null) {
        break missingId;
      }

      id = R.id.topJumpButton;
      ImageButton topJumpButton = ViewBindings.findChildViewById(rootView, id);
      if (topJumpButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast still requires a
      // RelativeLayout.
      return new InspectionFormTabBinding((RelativeLayout) rootView, bottomJumpButton, formPageView,
          inspectionFormValidateButton, missingDataWarningParent, startDownloadButton,
          topJumpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
