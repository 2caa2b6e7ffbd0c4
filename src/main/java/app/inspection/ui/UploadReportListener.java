/*
 * Single callback that receives a ProgressState for an upload.
 */
package app.inspection.ui;

import app.sync.ProgressState;

public interface UploadReportListener {
    void onUploadResult(ProgressState report);
}
