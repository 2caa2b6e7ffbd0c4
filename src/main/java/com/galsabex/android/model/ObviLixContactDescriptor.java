/*
 * Carries one contact's fields between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must change together. The optional organization id and
 * thumbnail each come after an int flag, while the main constructor requires firstName, lastName
 * and vendor to be non-null.
 */
package com.galsabex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ObviLixContactDescriptor implements Parcelable {
    private final long contactId;
    private final String abcNumber;
    private final Long organizationId;
    private final String firstName;
    private final String lastName;
    private final String vendor;
    /**
     * Kept by reference: the getter returns this same array, so changes made through it show up in
     * the descriptor.
     */
    private final byte[] thumbnailData;

    public static final Parcelable.Creator<ObviLixContactDescriptor> CREATOR = new Parcelable.Creator<ObviLixContactDescriptor>() {
        @Override
        public ObviLixContactDescriptor createFromParcel(Parcel parcel) {
            return new ObviLixContactDescriptor(parcel);
        }

        @Override
        public ObviLixContactDescriptor[] newArray(int size) {
            return new ObviLixContactDescriptor[size];
        }
    };

    /**
     * abcNumber, organizationId and thumbnailData may be null; a null firstName, lastName or
     * vendor fails at once in the Kotlin parameter check.
     */
    public ObviLixContactDescriptor(long contactId, String abcNumber, Long organizationId, String firstName, String lastName, String vendor, byte[] thumbnailData) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(vendor, "vendor");
        this.contactId = contactId;
        this.abcNumber = abcNumber;
        this.organizationId = organizationId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.vendor = vendor;
        this.thumbnailData = thumbnailData;
    }

    /**
     * Java evaluates constructor arguments left to right, so these reads run in exactly the order
     * writeToParcel wrote the values; moving one argument would misalign every later read.
     */
    public ObviLixContactDescriptor(Parcel parcel) {
        // An int flag comes before the optional organization id and thumbnail: 0 means null and
        // nothing follows. A null string from the parcel becomes empty, keeping the non-null rule
        // the main constructor checks.
        this(parcel.readLong(),
                parcel.readString(),
                parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()),
                Objects.toString(parcel.readString(), ""),
                Objects.toString(parcel.readString(), ""),
                Objects.toString(parcel.readString(), ""),
                parcel.readInt() != 0 ? parcel.createByteArray() : null);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "parcel");
        out.writeLong(this.contactId);
        out.writeString(this.abcNumber);
        // Example: a null organization id writes only 0 here, and the reader, seeing 0, goes
        // straight to firstName without reading a long.
        if (this.organizationId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.organizationId);
        }
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.vendor);
        if (this.thumbnailData == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeByteArray(this.thumbnailData);
        }
    }

    public final long getContactId() {
        return this.contactId;
    }

    public final String getAbcNumber() {
        return this.abcNumber;
    }

    public final Long getOrganizationId() {
        return this.organizationId;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getVendor() {
        return this.vendor;
    }

    public final byte[] getThumbnailData() {
        return this.thumbnailData;
    }
}
