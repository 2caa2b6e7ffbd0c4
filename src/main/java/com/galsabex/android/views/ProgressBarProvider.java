package com.galsabex.android.views;

import android.widget.ProgressBar;

import com.galsabex.android.R;

import kotlin.jvm.internal.Lambda;

final class ProgressBarProvider extends Lambda implements t6.a_2 {
   final ServerSyncProgressView view;

   ProgressBarProvider(ServerSyncProgressView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final ProgressBar b() {
      // Looks the progress bar up on every call, with an unchecked cast.
      return (ProgressBar)this.view.findViewById(R.id.progressBar);
   }
}
