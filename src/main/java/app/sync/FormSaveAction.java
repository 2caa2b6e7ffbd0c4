/*
 * No-argument callback that, when invoked, passes its stored owner task and attachment to
 * DownloadTask.callForm and returns Unit, Kotlin's value for no result.
 */
package app.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FormSaveAction extends Lambda implements Function0 {
   FormSaveAction(DownloadTask owner, PendingAttachment form) {
      super(0);
      this.owner = owner;
      this.form = form;
   }

   public final void create() {
      DownloadTask.callForm(owner, form);
   }

   @Override
   public Object invoke() {
      create();
      return Unit.INSTANCE;
   }

   final DownloadTask owner;
   final PendingAttachment form;
}
