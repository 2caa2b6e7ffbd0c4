/*
 * Service connection for the upload service. Its intent comes from
 * GalsaBexUploadService.Companion.createIntent, and the static Companion reaches launchers through
 * UploadServiceCompanion and UploadServiceFactory.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galsabex.android.networking.galsabex.GalsaBexUploadService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import sync.SyncServiceConnection;

public final class UploadServiceLauncher extends SyncServiceConnection {
   public static final UploadServiceCompanion Companion = new UploadServiceCompanion((DefaultConstructorMarker)null);

   @NotNull
   public Intent createIntent(@NonNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return GalsaBexUploadService.Companion.createIntent(context);
   }
}
