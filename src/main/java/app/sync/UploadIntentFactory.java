/*
 * Builds an explicit Intent aimed at GalsaBexUploadService from the application context of the
 * context passed in. The private constructor is reached only through the public one, which ignores
 * its marker argument.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galsabex.android.networking.galsabex.GalsaBexUploadService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UploadIntentFactory {
   private UploadIntentFactory()
   {
   }

   public UploadIntentFactory(DefaultConstructorMarker marker)
   {
      this();
   }

   public final Intent createIntent(@NonNull Context context)
   {
      Intrinsics.checkNotNullParameter(context, "context");
      return new Intent(context.getApplicationContext(), GalsaBexUploadService.class);
   }
}
