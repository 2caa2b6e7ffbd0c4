/*
 * Binds the home list layout: a RelativeLayout root with six required children, namely a button
 * bar, download and upload buttons, a counter label, a recycler view and a version label. inflate
 * turns the layout resource into views and delegates to bind. bind looks up all six children and
 * builds the binding only when each one is present. A missing child stops construction with an
 * exception naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;
import androidx.viewbinding.ViewBindings;

public final class HomeListFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view whose ID is buttonBar1, not buttonBar; the field name and the resource
   * name differ.
   */
  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView readyForUploadEventCounter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final TextView versionLabel;

  private HomeListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonBar, @NonNull Button downloadButton,
      @NonNull TextView readyForUploadEventCounter, @NonNull RecyclerView recyclerView,
      @NonNull Button uploadButton, @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.downloadButton = downloadButton;
    this.readyForUploadEventCounter = readyForUploadEventCounter;
    this.recyclerView = recyclerView;
    this.uploadButton = uploadButton;
    this.versionLabel = versionLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; attachToParent decides below whether the
    // root joins it, and true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.home_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // If this view is absent, the exception names buttonBar1 rather than buttonBar, because the
      // message is built from the resource held in id.
      id = R.id.buttonBar1;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.readyForUploadEventCounter;
      TextView readyForUploadEventCounter = ViewBindings.findChildViewById(rootView, id);
      if (readyForUploadEventCounter == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // RecyclerView is the AndroidX class, so a ListView or other unrelated view under this ID
      // fails the implicit cast with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // Argument order matches the private constructor, and the root cast requires the layout's
      // top view to be a RelativeLayout.
      return new HomeListFragmentBinding((RelativeLayout) rootView, buttonBar, downloadButton,
          readyForUploadEventCounter, recyclerView, uploadButton, versionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
