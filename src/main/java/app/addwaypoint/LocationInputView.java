/*
 * Builds the add-waypoint screen from its binding and turns user input into calls on every
 * listener returned by getListeners, each cast to WaypointListener. Typing in the address or
 * location-name field asks listeners to refresh, Enter in the address field or the search button
 * asks them to geocode, the add button confirms the selection, and a spinner choice reports the
 * chosen TypeSelectorItem. The owner drives the screen back through the public methods, which
 * enable or disable the two buttons, show or hide the search box and pin text, and read or set the
 * field text.
 */
package app.addwaypoint;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.galsabex.android.R;

import app.binding.AddWaypointFragmentBinding;
import app.fragments.ListeningFragment;
import app.util2.ViewExtensionsKt;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Fragment-like view for choosing a waypoint location; every text edit, key press, click and type
 * selection is forwarded to all registered WaypointListeners.
 */
public final class LocationInputView extends ListeningFragment implements TextWatcher, AdapterView.OnItemSelectedListener {
    /**
     * Inflated once in the constructor; every accessor below reads its views through this binding.
     */
    private AddWaypointFragmentBinding binding;
    private final View root;

    public LocationInputView(LayoutInflater inflater, ViewGroup container) {
        super();
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToParent false, so the container only supplies layout parameters and
        // the root is handed to the host through getRootView instead.
        AddWaypointFragmentBinding inflate = AddWaypointFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,\n      \u2026                   false)");
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.root = root;
        // One TextWatcher instance serves both text fields, so afterTextChanged cannot tell which
        // field changed and both lead to the same refresh request.
        inflate.addressInput.addTextChangedListener(this);
        final LocationInputView $self = this;
        binding.addressInput.setOnKeyListener((v, keyCode, event) -> onAddressKey($self, v, keyCode, event));

        binding.locationNameInput.addTextChangedListener(this);
        binding.addressSearchButton.setOnClickListener((v) -> this.onSearchClicked($self, v));
        binding.addWaypointButton.setOnClickListener((v-> onLocateClicked($self, v)));
        Context context = getHostContext();
        // Entries keep insertion order, so spinner positions 0, 1 and 2 map to CURRENT_LOCATION,
        // ADDRESS and PIN_DROP.
        ArrayAdapter<TypeSelectorItem> adapter = new ArrayAdapter<>(context, R.layout.spinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.addAll((Collection) CollectionsKt.listOf(new TypeSelectorItem[]{TypeSelectorItem.CURRENT_LOCATION,
                TypeSelectorItem.ADDRESS, TypeSelectorItem.PIN_DROP}));
        binding.typeSelector.setAdapter(adapter);
        binding.typeSelector.setOnItemSelectedListener(this);
    }

    /**
     * Consumes only the key-down of Enter, hiding the keyboard and then asking listeners to
     * geocode; the matching key-up and every other key return false so the field handles them
     * itself.
     */
    private static final boolean onAddressKey(LocationInputView this$0, View v, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean handled = false;
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            handled = true;
            ViewExtensionsKt.hideKeyboard(this$0.binding.addressInput);
            for (Object listener : this$0.getListeners()) {
                ((WaypointListener) listener).onGeocodeRequested();
            }
        }
        return handled;
    }

    /**
     * Gives the search button the same geocode request as pressing Enter, without hiding the
     * keyboard.
     */
    private static final void onSearchClicked(LocationInputView this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        for (Object listener : this$0.getListeners()) {
            ((WaypointListener) listener).onGeocodeRequested();
        }
    }

    /**
     * Runs when the add-waypoint button is pressed; disableLocateButton and enableLocateButton
     * decide whether that can happen.
     */
    private static final void onLocateClicked(LocationInputView this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        for (Object listener : this$0.getListeners()) {
            ((WaypointListener) listener).onConfirmSelection();
        }
    }

    public final void disableLocateButton() {
        this.binding.addWaypointButton.setEnabled(false);
    }

    public final void disableSearchButton() {
        this.binding.addressSearchButton.setEnabled(false);
    }

    public final void enableLocateButton() {
        this.binding.addWaypointButton.setEnabled(true);
    }

    public final void enableSearchButton() {
        this.binding.addressSearchButton.setEnabled(true);
    }

    /**
     * Returns a fresh String copy of the field, so later edits do not change a value already read;
     * an empty field gives an empty string.
     */
    public final String getAddressText() {
        return this.binding.addressInput.getText().toString();
    }

    public final String getPinText() {
        return this.binding.locationNameInput.getText().toString();
    }

    public final MapView getMapView() {
        MapView map = this.binding.mapView;
        Intrinsics.checkNotNullExpressionValue(map, "binding.mapView");
        return map;
    }

    /**
     * GONE removes the whole address container from layout, so the space it used is reclaimed;
     * showSearchBox brings it back.
     */
    public final void hideSearchBox() {
        this.binding.addressInputParent.setVisibility(View.GONE);
    }

    public final void hidePinText() {
        this.binding.locationNameInput.setVisibility(View.GONE);
    }

    /**
     * Setting the text also passes through the TextWatcher, so listeners receive a refresh request
     * for this programmatic change too.
     */
    public final void setAddressText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.binding.addressInput.setText(value);
    }

    public final void showSearchBox() {
        this.binding.addressInputParent.setVisibility(View.VISIBLE);
    }

    public final void showPinText() {
        this.binding.locationNameInput.setVisibility(View.VISIBLE);
    }

    /**
     * Called once per completed edit of either field, so each keystroke produces one refresh
     * request to every listener.
     */
    @Override
    public void afterTextChanged(Editable s) {
        for (Object listener : getListeners()) {
            ((WaypointListener) listener).onRefreshRequested();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public View getRootView() {
        return this.root;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(adapterView, "adapterView");
        // The item is read back from the adapter by position and forwarded only when it is a
        // TypeSelectorItem, which every entry added in the constructor is.
        Object obj = adapterView.getAdapter().getItem(position);
        if (obj instanceof TypeSelectorItem) {
            for (Object listener : getListeners()) {
                ((WaypointListener) listener).onTypeSelected((TypeSelectorItem) obj);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
