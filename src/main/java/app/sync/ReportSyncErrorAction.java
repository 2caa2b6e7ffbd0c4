/*
 * Variant of ReportEventFormAction for inspection form data that has no event. The render data
 * carries only the inspection context, and the producer passed to DownloadTask.callFormData is an
 * XmlFormPostAction over the same task and data.
 */
package app.sync;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import kotlin.jvm.internal.Lambda;
import app.callbacks.Producer;
import kotlin.Unit;

/**
 * Producer that reports a new-event form render through the download task and returns Unit.
 */
final class ReportSyncErrorAction extends Lambda implements Producer {

    final InspectionFormData formData;
    final DownloadTask taskHandler;

    ReportSyncErrorAction(InspectionFormData inspectionFormData, DownloadTask downloadTask) {
        // super(0) sets the Kotlin lambda arity to zero, matching create, which takes no
        // arguments.
        super(0);
        this.formData = inspectionFormData;
        this.taskHandler = downloadTask;
    }

    @Override
    public final Object create() {
        report();
        return Unit.INSTANCE;
    }

    public final void report() {
        final InspectionFormData data = this.formData;
        ServerSyncError.Context.NewEventFormRenderData renderData = new ServerSyncError.Context.NewEventFormRenderData(InspectionContextFactory.toInspectionContext(data.getInspection()));
        DownloadTask.callFormData(taskHandler, data.getForm(), renderData, new XmlFormPostAction(taskHandler, data));
    }
}
