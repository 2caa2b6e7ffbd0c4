/*
 * Thread subclass whose run shows a long toast, on the application context, telling the user the
 * ABC number format is incorrect.
 */
package com.galsabex.android.screens.aspengrovesearch;

import android.widget.Toast;

public final class IncorrectAbcNumberToast extends Thread {
    final ObviLixSearchActivity activity;

    IncorrectAbcNumberToast(final ObviLixSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), "Incorrect ABC Number format", Toast.LENGTH_LONG).show();
    }
}
