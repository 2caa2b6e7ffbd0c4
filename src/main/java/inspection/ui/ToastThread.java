/*
 * Runnable that shows a long toast with the given message, using the application context.
 * BaseFormFragment runs it on the UI thread instead of starting it as a thread; with no activity,
 * nothing is shown.
 */
package inspection.ui;

import android.content.Context;
import android.widget.Toast;

public final class ToastThread extends Thread {
   final BaseFormFragment owner;
   final String message;

   ToastThread(BaseFormFragment owner, String message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   public void run() {
      Context context = this.owner.getActivity();
      if (context == null) {
         return;
      }

      Toast.makeText(context.getApplicationContext(), this.message, Toast.LENGTH_LONG).show();
   }
}
