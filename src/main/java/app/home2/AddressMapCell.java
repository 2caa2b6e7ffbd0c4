/*
 * Wraps an inflated address-entry layout (a text field, a search button, a confirm button and a
 * map view) and turns user actions on it into calls on every listener from getListeners(). Edits
 * reach afterTextChanged, which asks listeners to refresh their view state. The Enter key and the
 * search button both request an address search, and the confirm button reports completion. Callers
 * read the text and the map through getters, toggle both buttons, and replace the text silently
 * through setAddressText.
 */
package app.home2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.HomeAddressFragmentBinding;
import app.fragments.ListeningFragment;
import app.util2.ViewExtensionsKt;

import com.google.android.gms.maps.MapView;

import java.util.Iterator;

/**
 * The instance is its own TextWatcher, so the watcher that setAddressText removes and re-adds is
 * this same object.
 */
public final class AddressMapCell extends ListeningFragment implements TextWatcher {
    private HomeAddressFragmentBinding binding;
    private final View root;

    public AddressMapCell(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super();
        HomeAddressFragmentBinding homeAddressFragmentBinding;
        HomeAddressFragmentBinding inflate = HomeAddressFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        this.root = root;
        homeAddressFragmentBinding = this.binding;
        homeAddressFragmentBinding.addressInput.addTextChangedListener(this);
        // Enter pressed down in the address field hides the keyboard and starts a search.
        this.binding.addressInput.setOnKeyListener((view, i, keyEvent) -> {
            HomeAddressFragmentBinding homeAddressFragmentBinding4;
            // Only the down event starts a search and is consumed; the matching key-up and every
            // other key return false, so the field handles them as usual and one press searches
            // once.
            if (keyEvent.getAction() == 0 && i == 66) {
                homeAddressFragmentBinding4 = this.binding;
                EditText editText = homeAddressFragmentBinding4.addressInput;
                ViewExtensionsKt.hideKeyboard(editText);
                Iterator<HomeFragmentCallbacks> iterator = this.getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onSearchAddress();
                }
                return true;
            } else {
                return false;
            }
        });
        // The search button makes the same listener call as Enter but does not hide the keyboard.
        this.binding.searchButton.setOnClickListener(view2 -> {
            Iterator<HomeFragmentCallbacks> iterator = this.getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onSearchAddress();
            }
        });
        // This button reports completion through onDoneClicked, and setCancelEnabled is what
        // enables or disables it.
        this.binding.setHomeAddressButton.setOnClickListener(view2 -> {
            Iterator<HomeFragmentCallbacks> iterator = this.getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onDoneClicked();
            }
        });
    }

    @Override
    public View getRootView() {
        return root;
    }

    public final String getAddressText() {
        HomeAddressFragmentBinding homeAddressFragmentBinding = binding;
        EditText addressInput = homeAddressFragmentBinding.addressInput;
        return addressInput.getText().toString();
    }

    public final MapView getMapView() {
        HomeAddressFragmentBinding homeAddressFragmentBinding = binding;
        MapView mapView = homeAddressFragmentBinding.mapView;
        return mapView;
    }

    /** Sets the address text without notifying the listeners. */
    public final void setAddressText(final String str) {
        HomeAddressFragmentBinding homeAddressFragmentBinding2 = binding;
        // Detaching first keeps setText from reaching afterTextChanged, which would otherwise call
        // refreshViewState on every listener.
        homeAddressFragmentBinding2.addressInput.removeTextChangedListener(this);
        HomeAddressFragmentBinding homeAddressFragmentBinding = binding;
        homeAddressFragmentBinding.addressInput.setText(str);
        HomeAddressFragmentBinding homeAddressFragmentBinding3 = binding;
        homeAddressFragmentBinding3.addressInput.addTextChangedListener(this);
    }

    public final void setSearchEnabled(final boolean z) {
        HomeAddressFragmentBinding homeAddressFragmentBinding = binding;
        homeAddressFragmentBinding.searchButton.setEnabled(z);
    }

    /**
     * Toggles setHomeAddressButton, the button whose click fires onDoneClicked.
     */
    public final void setCancelEnabled(final boolean z) {
        HomeAddressFragmentBinding homeAddressFragmentBinding = binding;
        homeAddressFragmentBinding.setHomeAddressButton.setEnabled(z);
    }

    /**
     * Runs after every edit, each typed character included, and calls refreshViewState on all
     * listeners; the editable argument is not read.
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        Iterator<HomeFragmentCallbacks> iterator = getListeners().iterator();
        while (iterator.hasNext()) {
            iterator.next().refreshViewState();
        }
    }

    /**
     * Left empty because listeners are notified only from afterTextChanged.
     */
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
    }
}
