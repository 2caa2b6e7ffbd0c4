/*
 * Wraps the inflated pin-drop layout binding for the fragment. It exposes the root view, the
 * embedded MapView and the confirm button's enabled state. A click on the button is forwarded to
 * every ConfirmListener in getListeners, in iteration order.
 */
package locationpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.InspectionLocationPinDropFragmentBinding;

import com.google.android.gms.maps.MapView;

import app.fragments.ListeningFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPickerView extends ListeningFragment {
    private InspectionLocationPinDropFragmentBinding binding;
    private final View root;

    public LocationPickerView(LayoutInflater inflater, ViewGroup parent) {
        super();
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the parent here, because the fragment returns the root from onCreateView
        // and the fragment manager attaches it.
        InspectionLocationPinDropFragmentBinding inflate = InspectionLocationPinDropFragmentBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,\n      \u2026,\n                 false)");
        binding = inflate;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.root = root;
        binding.setLocationToPinButton.setOnClickListener(view -> onButtonClick(this, view));
    }

    /**
     * Casts each listener to ConfirmListener, so a listener of any other type throws
     * ClassCastException on click.
     */
    private static final void onButtonClick(LocationPickerView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Iterator iterator = this$0.getListeners().iterator();
        while (iterator.hasNext()) {
            ((ConfirmListener) iterator.next()).onConfirm();
        }
    }

    @Override
    public View getRootView() {
        return root;
    }

    /**
     * Returns the binding's single MapView, to which the fragment forwards lifecycle events.
     */
    public final MapView getMapView() {
        MapView mapView = binding.mapView;
        Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapView");
        return mapView;
    }

    /**
     * Called from updateMarker, which enables the button only while a location is picked.
     */
    public final void setButtonEnabled(boolean isEnabled) {
        binding.setLocationToPinButton.setEnabled(isEnabled);
    }
}
