package com.galsabex.android.views;

import android.widget.TextView;

import com.galsabex.android.R;

import app.collections.o_2;

final class ProgressLabelProvider extends o_2 implements t6.a_2 {
   final ServerSyncProgressView view;

   ProgressLabelProvider(ServerSyncProgressView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final TextView b() {
      // Looks the progress label up on every call, with an unchecked cast.
      return (TextView)this.view.findViewById(R.id.progressLabel);
   }
}
