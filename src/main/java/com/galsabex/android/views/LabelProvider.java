/*
 * Function0 that finds the label view of the given ServerSyncProgressView on each invoke and
 * returns it as a TextView.
 */
package com.galsabex.android.views;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LabelProvider extends Lambda<TextView> implements Function0<TextView> {
   final ServerSyncProgressView view;

   LabelProvider(ServerSyncProgressView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final TextView invoke() {
      // The view is looked up again on every call.
      return (TextView)this.view.findViewById(R.id.label);
   }
}
