/*
 * Builds an explicit Intent aimed at the download service class. The package comes from the
 * application context of whatever Context is passed, so an Activity, a Service or the Application
 * itself all yield the same Intent.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.networking.galsabex.GalsaBexDownloadService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadServiceIntents {
   private DownloadServiceIntents() {
   }

   public DownloadServiceIntents(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   public final Intent createIntent(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Context appContext = context.getApplicationContext();
      Class serviceClass = GalsaBexDownloadService.class;
      return new Intent(appContext, serviceClass);
   }
}
