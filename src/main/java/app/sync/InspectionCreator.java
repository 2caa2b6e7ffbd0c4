/*
 * Restores an Inspection error context from a parcel: a long id followed by an optional integer.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;

public final class InspectionCreator implements Parcelable.Creator {

    @Override
    public final Inspection createFromParcel(Parcel parcel) {
        // An int flag of 0 means the optional integer is absent and yields null; any other flag
        // means a second int holds its value.
        return new Inspection(parcel.readLong(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
    }

    @Override
    public final Inspection[] newArray(int i) {
        return new Inspection[i];
    }
}
