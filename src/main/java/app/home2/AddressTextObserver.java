/*
 * Callback that copies each non-null address value into the address text field of the HomeFragment
 * view wrapper; invoke casts its argument to String and returns Unit.
 */
package app.home2;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AddressTextObserver extends Lambda implements Function1 {

    final HomeFragment fragment;

    AddressTextObserver(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void setAddressText(@Nullable String it) {
        // A cleared (null) address, such as the one clearSelection posts, leaves the text the user
        // typed in place instead of emptying the field.
        if (it == null) {
            return;
        }
        AddressMapCell viewWrapper = HomeFragment.viewWrapperOf(this.fragment);
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.setAddressText(it);
    }

    @Override
    public Object invoke(Object value) {
        this.setAddressText((String) value);
        return Unit.INSTANCE;
    }
}
