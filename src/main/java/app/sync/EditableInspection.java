/*
 * Contract for an inspection whose state is replaced from an account descriptor, exposing its
 * note, reference, title and DeviceInfo status value.
 */
package app.sync;

import app.inspection.AccountDescriptor;
import app.inspections.store.ServerValidationRegistrar;
import app.photo.DeviceInfo;

public interface EditableInspection extends ServerValidationRegistrar {
    void applyState(AccountDescriptor accountDescriptor);

    String getNote();

    String getReference();

    DeviceInfo getStatusCode();

    String getTitle();
}
