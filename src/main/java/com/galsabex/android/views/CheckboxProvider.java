package com.galsabex.android.views;

import android.widget.ImageView;

import com.galsabex.android.R;

import kotlin.jvm.internal.Lambda;

final class CheckboxProvider extends Lambda implements t6.a_2 {
   final ServerSyncProgressView view;

   CheckboxProvider(ServerSyncProgressView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final ImageView b() {
      // Looks the checkbox view up on every call, with an unchecked cast.
      return (ImageView)this.view.findViewById(R.id.checkbox);
   }
}
