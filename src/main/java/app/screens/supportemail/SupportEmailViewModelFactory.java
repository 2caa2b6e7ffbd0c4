/*
 * Has no members besides its two constructors; outside code can create it only through the marker
 * constructor.
 */
package app.screens.supportemail;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SupportEmailViewModelFactory {

    private SupportEmailViewModelFactory() {
    }

    public SupportEmailViewModelFactory(DefaultConstructorMarker marker) {
        this();
    }
}
