package com.galsabex.android.views;

import android.widget.ImageView;

import com.galsabex.android.R;

import app.collections.o_2;

final class CheckboxProvider extends o_2 implements t6.a_2 {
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
