/*
 * Restores a ServerSyncError.Category.ServerErrorResponse from a Parcel: first the
 * ServerResponse.ErrorCode through that type's CREATOR, then the message string. Reads must come
 * in the order the values were written, or the message is read from the wrong position.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError;
import com.galsabex.android.networking.galsabex.responses.ServerResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ServerErrorResponseCreator implements Parcelable.Creator {
   @Override
   public final ServerSyncError.Category.ServerErrorResponse createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      ServerResponse.ErrorCode errorCode = (ServerResponse.ErrorCode) ServerResponse.ErrorCode.CREATOR.createFromParcel(parcel);
      String message = parcel.readString();
      return new ServerSyncError.Category.ServerErrorResponse(errorCode, message);
   }

   @Override
   public final ServerSyncError.Category.ServerErrorResponse[] newArray(int size) {
      return new ServerSyncError.Category.ServerErrorResponse[size];
   }
}
