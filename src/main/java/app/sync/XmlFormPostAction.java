package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the URL from the inspection id and form payload each time it is invoked.
 */
final class XmlFormPostAction extends Lambda implements Function0 {
   XmlFormPostAction(DownloadTask owner, InspectionFormData inspectionForm) {
      super(0);
      this.owner = owner;
      this.inspectionForm = inspectionForm;
   }

   @NotNull
   @Override
   public final String invoke() {
      return DownloadTask.getClient(owner).buildUrl(inspectionForm.getInspection().getInspectionId(), inspectionForm.getForm().getPayload());
   }

   final DownloadTask owner;
   final InspectionFormData inspectionForm;
}
