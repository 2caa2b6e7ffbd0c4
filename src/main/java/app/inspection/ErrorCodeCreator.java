/*
 * Recreates ServerResponse.ErrorCode values from a Parcel by reading a constant name and resolving
 * it with valueOf.
 */
package app.inspection;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.networking.galsabex.responses.ServerResponse;

public final class ErrorCodeCreator implements Parcelable.Creator<ServerResponse.ErrorCode> {
    @Override
    public final ServerResponse.ErrorCode createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A name that matches no constant throws IllegalArgumentException, and a null string
        // throws NullPointerException.
        return ServerResponse.ErrorCode.valueOf(parcel.readString());
    }

    @Override
    public final ServerResponse.ErrorCode[] newArray(int size) {
        return new ServerResponse.ErrorCode[size];
    }
}
