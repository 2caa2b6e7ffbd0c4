/*
 * Function0 that finds the progress view of the given ServerSyncProgressView on each invoke and
 * returns it as a ProgressBar.
 */
package com.galsabex.android.views;

import android.widget.ProgressBar;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProgressBarProvider extends Lambda<ProgressBar> implements Function0<ProgressBar> {
   final ServerSyncProgressView view;

   ProgressBarProvider(ServerSyncProgressView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final ProgressBar invoke() {
      // The view is looked up again on every call.
      return (ProgressBar)this.view.findViewById(R.id.progress);
   }
}
