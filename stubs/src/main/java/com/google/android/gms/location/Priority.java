// Stand-in for Play services location's Priority: how accurate the asked-for fixes should be.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
