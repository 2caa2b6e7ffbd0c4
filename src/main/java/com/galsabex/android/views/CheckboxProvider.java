/*
 * Function0 that finds the checkbox view of the given ServerSyncProgressView on each invoke and
 * returns it as an ImageView.
 */
package com.galsabex.android.views;

import android.widget.ImageView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CheckboxProvider extends Lambda<ImageView> implements Function0<ImageView> {
   final ServerSyncProgressView view;

   CheckboxProvider(ServerSyncProgressView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final ImageView invoke() {
      // The lookup runs on every call, and nothing is cached.
      return (ImageView)this.view.findViewById(R.id.checkbox);
   }
}
