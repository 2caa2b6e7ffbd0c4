/*
 * Has no state and no methods; UploadRecordCell exposes one shared instance of it as Companion.
 */
package app.uploaddetails;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Companion of {@link UploadRecordCell}. */
public final class ViewHolderCompanion {
    private ViewHolderCompanion() {
    }

    public ViewHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
