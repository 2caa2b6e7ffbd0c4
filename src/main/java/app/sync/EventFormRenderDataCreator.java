/*
 * Restores an EventFormRenderData error context by first delegating to the Inspection creator for
 * the nested inspection and then reading one string, so the writer must put them in that order.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.EventFormRenderData;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;

public final class EventFormRenderDataCreator implements Parcelable.Creator {

    @Override
    public final EventFormRenderData createFromParcel(Parcel parcel) {
        return new EventFormRenderData((Inspection) Inspection.CREATOR.createFromParcel(parcel), parcel.readString());
    }

    @Override
    public final EventFormRenderData[] newArray(int i) {
        return new EventFormRenderData[i];
    }
}
