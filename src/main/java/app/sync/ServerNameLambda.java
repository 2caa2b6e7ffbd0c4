/*
 * Zero-argument producer used by ReportEventFormAction. Its create asks the download task's client
 * to build a path from the event id and the form's payload, and returns that string.
 */
package app.sync;

import kotlin.jvm.internal.Lambda;
import app.callbacks.Producer;

final class ServerNameLambda extends Lambda implements Producer {
    final DownloadTask downloadTask;
    final EventForm formDownloadError;

    ServerNameLambda(DownloadTask downloadTask, EventForm formDownloadError) {
        super(0);
        this.downloadTask = downloadTask;
        this.formDownloadError = formDownloadError;
    }

    @Override // app.callbacks.Producer
    public final String create() {
        return DownloadTask.getClient(this.downloadTask).buildPath(formDownloadError.getEventId(), formDownloadError.getForm().getPayload());
    }
}
