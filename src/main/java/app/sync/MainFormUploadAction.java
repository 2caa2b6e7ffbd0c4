/*
 * Deferred step for a main form. When invoked, it wraps the inspection as a MainFormRenderData
 * error context and gives DownloadTask.callFormData the form, that context and a URL supplier.
 * invoke runs create and returns Unit to fit Function0.
 */
package app.sync;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.MainFormRenderData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class MainFormUploadAction extends Lambda implements Function0 {
   MainFormUploadAction(InspectionWithForm inspectionForm, DownloadTask owner) {
      super(0);
      this.inspectionForm = inspectionForm;
      this.owner = owner;
   }

   public final void create() {
      MainFormRenderData formContext = new MainFormRenderData(InspectionContextFactory.toInspectionContext(inspectionForm.getInspection()));
      // The URL is passed as a function rather than a string, so it is built only if and when
      // callFormData calls it, using the client getClient returns at that moment.
      DownloadTask.callFormData(owner, inspectionForm.getForm(), formContext, new Function0() {
         @NotNull
         @Override
         public String invoke() {
            // The URL comes from the inspection id and the form payload.
            return DownloadTask.getClient(owner).buildDownloadUrl(inspectionForm.getInspection().getInspectionId(), inspectionForm.getForm().getPayload());
         }
      });
   }

   @Override
   public Object invoke() {
      create();
      return Unit.INSTANCE;
   }

   final InspectionWithForm inspectionForm;
   final DownloadTask owner;
}
