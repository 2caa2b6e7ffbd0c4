/*
 * Upload item exposing its file, hash format, record id and completion hook.
 */
package app.sync;

import java.io.File;

import app.inspections.store.Md5FileHash;

public interface PendingAttachment {
    File getFile();

    Md5FileHash getFormat();

    long getRecordId();

    void markUploaded();
}
