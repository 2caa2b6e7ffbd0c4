/*
 * Zero-argument producer whose create runs report and returns Unit. report builds event-form
 * render data from the form's inspection, converted to an inspection context, and from its event
 * id. It then hands the form, that data and a ServerNameLambda for the same task and form to
 * DownloadTask.callFormData.
 */
package app.sync;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import kotlin.jvm.internal.Lambda;
import app.callbacks.Producer;
import kotlin.Unit;

final class ReportEventFormAction extends Lambda implements Producer {

    final EventForm eventForm;
    final DownloadTask taskHandler;

    ReportEventFormAction(EventForm eventForm, DownloadTask downloadTask) {
        super(0);
        this.eventForm = eventForm;
        this.taskHandler = downloadTask;
    }

    @Override
    public final Object create() {
        report();
        return Unit.INSTANCE;
    }

    public final void report() {
        final EventForm eventForm = this.eventForm;
        ServerSyncError.Context.EventFormRenderData renderData = new ServerSyncError.Context.EventFormRenderData(InspectionContextFactory.toInspectionContext(eventForm.getInspection()), eventForm.getEventId());
        DownloadTask.callFormData(taskHandler, eventForm.getForm(), renderData, new ServerNameLambda(taskHandler, eventForm));
    }
}
