/*
 * Parcelable creator that restores a CompanyPropertyPhoto error context from one string read from
 * the parcel, and supplies arrays of that type for unparcelled collections.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.CompanyPropertyPhoto;

public final class CompanyPropertyPhotoCreator implements Parcelable.Creator {

    @Override
    public final CompanyPropertyPhoto createFromParcel(Parcel parcel) {
        return new CompanyPropertyPhoto(parcel.readString());
    }

    @Override
    public final CompanyPropertyPhoto[] newArray(int i) {
        return new CompanyPropertyPhoto[i];
    }
}
