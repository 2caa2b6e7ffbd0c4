/*
 * Finds or creates the BitmapFragment that SignatureActivity keeps under a fixed tag in its
 * fragment manager. An existing BitmapFragment with that tag is returned; otherwise a new one is
 * added under the tag and returned at once.
 */
package com.galsabex.android.activities;

import androidx.fragment.app.Fragment;

import app.inspection3.BitmapFragment;
import kotlin.jvm.internal.Lambda;

final class SignatureDataLoader extends Lambda implements t6.a_2 {
    final SignatureActivity activity;

    SignatureDataLoader(final SignatureActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final BitmapFragment b() {
        Fragment localFragment = this.activity.getSupportFragmentManager()
                .findFragmentByTag("com.galsabex.android.signature_activity.data");
        BitmapFragment data;
        // A fragment with this tag that is not a BitmapFragment is treated as absent.
        if (localFragment instanceof BitmapFragment) {
            data = (BitmapFragment) localFragment;
        } else {
            data = null;
        }
        if (data != null) {
            return data;
        }
        BitmapFragment fragmentToBeAdded = new BitmapFragment();
        // commit() schedules the transaction rather than running it, so findFragmentByTag may not
        // see the new fragment until the main thread processes it.
        this.activity.getSupportFragmentManager().beginTransaction()
                     .add(fragmentToBeAdded, "com.galsabex.android.signature_activity.data")
                     .commit();
        return fragmentToBeAdded;
    }
}
