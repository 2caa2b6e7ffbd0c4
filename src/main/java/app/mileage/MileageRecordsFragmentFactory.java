/*
 * Creates a new MileageRecordsFragment on each newFragment call; the marker constructor only
 * delegates to the private one.
 */
package app.mileage;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MileageRecordsFragmentFactory {

    private MileageRecordsFragmentFactory() {
    }

    public MileageRecordsFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final MileageRecordsFragment newFragment() {
        return new MileageRecordsFragment();
    }
}
