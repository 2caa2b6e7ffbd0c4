/*
 * Handles each new geocoded location: it draws the marker with the current address through
 * HomeFragment.placeMarker, then decides whether the view's cancel control is enabled.
 */
package app.home2;

import com.google.android.gms.maps.model.LatLng;
import com.galsabex.android.model.activerecord.Account;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.text.StringsKt;

final class LocationObserver extends Lambda implements Function1 {

    final HomeFragment fragment;

    LocationObserver(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onLocationResolved(@Nullable LatLng it) {
        HomeFragment fragment = this.fragment;
        String address = (String) HomeFragment.viewModelOf(fragment).getAddressLiveData().getValue();
        HomeFragment.placeMarker(fragment, address, it);
        AddressMapCell viewWrapper = HomeFragment.viewWrapperOf(this.fragment);
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        AddressMapCell currentWrapper = HomeFragment.viewWrapperOf(this.fragment);
        if (currentWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            currentWrapper = null;
        }
        boolean cancelEnabled;
        // Cancel is on when the text is blank, or when the text is filled and the location differs
        // from the account's saved home. A typed address that geocodes to the saved home point, or
        // that yields no location, turns it off.
        if (!StringsKt.isBlank(currentWrapper.getAddressText())) {
            if (it != null) {
                Account account = HomeFragment.viewModelOf(this.fragment).getAccount();
                // areEqual handles null, so with no account loaded any non-null location counts as
                // different.
                if (!Intrinsics.areEqual(it, account != null ? account.getHomeLatLng() : null)) {
                    cancelEnabled = true;
                } else {
                    cancelEnabled = false;
                }
            } else {
                cancelEnabled = false;
            }
        } else {
            cancelEnabled = true;
        }
        viewWrapper.setCancelEnabled(cancelEnabled);
    }

    @Override
    public Object invoke(Object value) {
        this.onLocationResolved((LatLng) value);
        return Unit.INSTANCE;
    }
}
