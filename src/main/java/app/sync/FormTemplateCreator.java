/*
 * Parcelable creator that rebuilds a FormTemplate error context from a single parcel string and
 * provides typed arrays for unparcelling.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsabex.android.networking.galsabex.ServerSyncError.Context.FormTemplate;

public final class FormTemplateCreator implements Parcelable.Creator {

    @Override
    public final FormTemplate createFromParcel(Parcel parcel) {
        return new FormTemplate(parcel.readString());
    }

    @Override
    public final FormTemplate[] newArray(int i) {
        return new FormTemplate[i];
    }
}
