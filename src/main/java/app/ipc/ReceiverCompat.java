/*
 * Registers a broadcast receiver, passing a receiver-flags argument only when SdkCheck reports
 * that the platform supports it, and otherwise calling the two-argument registerReceiver.
 */
package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverCompat extends androidx.core.content.g_2 {
   @Deprecated
   public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      if (SdkCheck.hasReceiverFlags()) {
         // flag 2 registers the receiver as exported
         return context.registerReceiver(receiver, filter, SdkCheck.hasReceiverFlags() ? 2 : 0);
      }
      return context.registerReceiver(receiver, filter);
   }
}
