/*
 * Record exposing an id, a local file and a hash format.
 */
package app.sync;

import java.io.File;

import app.inspections.store.Md5FileHash;

public interface UploadableRecord {
    File getFile();

    long getId();

    Md5FileHash getFormat();
}
