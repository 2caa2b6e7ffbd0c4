/*
 * Rebuilds an Attachment error context from a parcel by reading one long, and allocates typed
 * arrays of it when collections are unparcelled.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Attachment;

public final class AttachmentParcelCreator implements Parcelable.Creator {

    @Override
    public final Attachment createFromParcel(Parcel parcel) {
        return new Attachment(parcel.readLong());
    }

    @Override
    public final Attachment[] newArray(int i) {
        return new Attachment[i];
    }
}
