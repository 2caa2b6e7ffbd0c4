/*
 * Reads a diagnostics entity from a safe-parcel encoded Parcel. Fields 1 and 3 are ints, field 2
 * is a string, and any other field id is skipped.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
	public final Object createFromParcel(Parcel parcel) {
                // The returned value is this object's end position in the parcel. The loop reads
                // headers until the position reaches it.
                int str = SafeParcelReader.validateObjectHeader(parcel);
                // Fields absent from the parcel keep these defaults, 0 or null.
                int intValue = 0;
                String strValue = null;
                int intValue2 = 0;
        while (parcel.dataPosition() < str) {
                        int propertyKey = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(propertyKey)) {
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, propertyKey);
                    break;
                case 2:
                    strValue = SafeParcelReader.createString(parcel, propertyKey);
                    break;
                case 3:
                    intValue2 = SafeParcelReader.readInt(parcel, propertyKey);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, propertyKey);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, str);
        return new FavaDiagnosticsEntity(intValue, strValue, intValue2);
    }

    @Override
	public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
