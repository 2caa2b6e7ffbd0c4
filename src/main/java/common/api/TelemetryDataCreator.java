/*
 * Rebuilds TelemetryData from SafeParcelable data, reading field 1 as an int and field 2 as a
 * typed list of MethodInvocation; a parcel without field 2 gives a null list, and without field 1
 * the int stays 0.
 */
package common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object, which bounds the field loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // Each list element is unparcelled through MethodInvocation.CREATOR.
                arrayList = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(i, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TelemetryData[i];
    }
}
