/*
 * SyncServiceConnection for the download service: it gets its Intent from the service companion's
 * createIntent, and its Companion is a DownloadServiceCompanion built around
 * DownloadServiceFactory.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.networking.galsabex.GalsaBexDownloadService;

import sync.SyncServiceConnection;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadServiceLauncher extends SyncServiceConnection {
   public static final DownloadServiceCompanion Companion = new DownloadServiceCompanion(null);

   @Override
   public Intent createIntent(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return GalsaBexDownloadService.Companion.createIntent(context);
   }
}
