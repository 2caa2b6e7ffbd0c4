/*
 * Binds the image choice capture layout, a RelativeLayout root with nine required children: a
 * button bar, cancel, done and new-photo buttons, a magnified image view, min and max labels, a
 * minMaxParent layout and a recycler view. Both inflate entry points, with and without a parent,
 * end in bind. bind resolves the children in a fixed order and either returns a fully populated
 * binding or throws. The binding only holds references and sets no listeners or content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;
import androidx.viewbinding.ViewBindings;

public final class ImageInputChoiceCaptureActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView magnifiedImageView;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final LinearLayout minMaxParent;

  @NonNull
  public final Button newPhotoButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ImageInputChoiceCaptureActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonBar, @NonNull Button cancelButton, @NonNull Button doneButton,
      @NonNull ImageView magnifiedImageView, @NonNull TextView maxLabel, @NonNull TextView minLabel,
      @NonNull LinearLayout minMaxParent, @NonNull Button newPhotoButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.magnifiedImageView = magnifiedImageView;
    this.maxLabel = maxLabel;
    this.minLabel = minLabel;
    this.minMaxParent = minMaxParent;
    this.newPhotoButton = newPhotoButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root gets no layout parameters from a parent
   * and stays unattached.
   */
  @NonNull
  public static ImageInputChoiceCaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageInputChoiceCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the inflated root rather than the parent, and
    // bind needs that root both to find children and to cast it.
    View root = inflater.inflate(R.layout.image_input_choice_capture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageInputChoiceCaptureActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The ID name buttonBar1 is also used by the home list binding, and since IDs are app-wide
      // resources, both lookups use the same integer.
      id = R.id.buttonBar1;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // A subclass of ImageView found under this ID also passes the cast; only a view of an
      // unrelated class fails.
      id = R.id.magnifiedImageView;
      ImageView magnifiedImageView = ViewBindings.findChildViewById(rootView, id);
      if (magnifiedImageView == null) {
        break missingId;
      }

      id = R.id.maxLabel;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = R.id.minLabel;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      // minMaxParent is checked after both labels, so a layout missing all three reports maxLabel,
      // the first of them in this order.
      id = R.id.minMaxParent;
      LinearLayout minMaxParent = ViewBindings.findChildViewById(rootView, id);
      if (minMaxParent == null) {
        break missingId;
      }

      id = R.id.newPhotoButton;
      Button newPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (newPhotoButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different top view throws ClassCastException
      // here, after all children were found.
      return new ImageInputChoiceCaptureActivityBinding((RelativeLayout) rootView, buttonBar,
          cancelButton, doneButton, magnifiedImageView, maxLabel, minLabel, minMaxParent,
          newPhotoButton, recyclerView);
    }
    // Names the missing child, for example "com.galsabex.android:id/minMaxParent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
