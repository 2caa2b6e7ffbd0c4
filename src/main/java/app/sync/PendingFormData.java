/*
 * Form data that receives a result string once it reports ready.
 */
package app.sync;

import app.inspections.store.Md5FileHash;

public interface PendingFormData {
    Md5FileHash getPayload();

    boolean isReady();

    void setResult(String local);
}
