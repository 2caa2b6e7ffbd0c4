/*
 * Gives typed access to the four required children of the home-address layout: an address input, a
 * map view and two buttons. inflate creates the tree from the layout resource, optionally adds it
 * to a parent, then relies on bind; bind can also be used on a tree inflated elsewhere. Each
 * lookup must succeed before the instance is created, and the fields are final afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.galsabex.android.R;
import androidx.viewbinding.ViewBindings;

public final class HomeAddressFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Button setHomeAddressButton;

  private HomeAddressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressInput, @NonNull MapView mapView, @NonNull Button searchButton,
      @NonNull Button setHomeAddressButton) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.mapView = mapView;
    this.searchButton = searchButton;
    this.setHomeAddressButton = setHomeAddressButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the new layout root, which bind needs;
    // attaching, if asked for, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.home_address_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAddressFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Lookups run in field order, starting with addressInput; if both mapView and searchButton are
    // missing, the error names only mapView, because the break leaves the block at the first null.
    missingId: {
      id = R.id.addressInput;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.setHomeAddressButton;
      Button setHomeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (setHomeAddressButton == null) {
        break missingId;
      }

      // The cast means this binding only fits trees whose top view is a ConstraintLayout; any
      // other root throws ClassCastException here.
      return new HomeAddressFragmentBinding((ConstraintLayout) rootView, addressInput, mapView,
          searchButton, setHomeAddressButton);
    }
    // Turns the integer ID into its readable name, such as
    // "com.galsabex.android:id/searchButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
