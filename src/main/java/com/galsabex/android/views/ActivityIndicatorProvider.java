/*
 * Function0 that, on each invoke, looks up the view with id activity inside the given
 * ServerSyncProgressView.
 */
package com.galsabex.android.views;

import android.view.View;
import android.widget.ProgressBar;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityIndicatorProvider extends Lambda<ProgressBar> implements Function0<ProgressBar> {
   final ServerSyncProgressView view;

   ActivityIndicatorProvider(ServerSyncProgressView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final ProgressBar invoke() {
      View found = this.view.findViewById(R.id.activity);
      // Yields null, not an exception, when the view is missing or is not a ProgressBar.
      return found instanceof ProgressBar ? (ProgressBar)found : null;
   }
}
