/*
 * Parcelable creator that rebuilds a ServerSyncError from a parcel.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import kotlin.jvm.internal.Intrinsics;
import sync.SyncStep;

public final class ServerSyncErrorCreator implements Parcelable.Creator<ServerSyncError> {
    @Override
    public final ServerSyncError createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads in a fixed order: the category parcelable, then the step name, then the context
        // parcelable, using ServerSyncError's class loader, so the writer must use the same order.
        // SyncStep.valueOf throws on a name it does not know.
        return new ServerSyncError((ServerSyncError.Category) parcel.readParcelable(ServerSyncError.class.getClassLoader()), SyncStep.valueOf(parcel.readString()), (ServerSyncError.Context) parcel.readParcelable(ServerSyncError.class.getClassLoader()));
    }

    @Override
    public final ServerSyncError[] newArray(int size) {
        return new ServerSyncError[size];
    }
}
