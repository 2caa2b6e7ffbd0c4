package com.galsabex.android.views;

import android.view.View;
import android.widget.ProgressBar;

import com.galsabex.android.R;

import kotlin.jvm.internal.Lambda;

final class ActivityIndicatorProvider extends Lambda implements t6.a_2 {
   final ServerSyncProgressView view;

   ActivityIndicatorProvider(ServerSyncProgressView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final ProgressBar b() {
      // Returns null when the view is missing or is not a ProgressBar, rather than failing the
      // cast.
      View found = this.view.findViewById(R.id.activityIndicator);
      return found instanceof ProgressBar ? (ProgressBar)found : null;
   }
}
