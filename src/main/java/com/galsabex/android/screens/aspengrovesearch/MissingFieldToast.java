/*
 * Thread subclass whose run shows a long toast on the application context saying a required field
 * is missing.
 */
package com.galsabex.android.screens.aspengrovesearch;

import android.widget.Toast;

public final class MissingFieldToast extends Thread {
    final ObviLixSearchActivity activity;

    MissingFieldToast(final ObviLixSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), "Missing required field", Toast.LENGTH_LONG).show();
    }
}
