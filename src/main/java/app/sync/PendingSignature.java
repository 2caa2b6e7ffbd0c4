/*
 * Signature awaiting upload, with file, record id, label and completion hook.
 */
package app.sync;

import java.io.File;

public interface PendingSignature {
    File getFile();

    long getRecordId();

    void markUploaded();

    String getLabel();
}
