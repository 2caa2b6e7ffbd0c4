/*
 * Holds a 16-byte digest, optionally with the hex string it was parsed from, and computes its hex
 * lazily on first getHex. Equality and hashing use only the bytes, so hashes parsed from uppercase
 * and lowercase hex compare equal. Instances come from the static HashFactory.
 */
package app.inspections.store;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Md5FileHash implements FileHash {
    public static final HashFactory factory = new HashFactory(null);

    private final byte[] byteArrayValue;
    private final String stringValue;
    private final Lazy hexLazy;

    private Md5FileHash(byte[] byteArrayValue, String stringValue) {
        this.byteArrayValue = byteArrayValue;
        this.stringValue = stringValue;
        this.hexLazy = LazyKt.lazy(new HashHexInitializer(this));
    }

    // Bit 2 in defaults means no string value was given.
    Md5FileHash(byte[] byteArrayValue, String stringValue, int defaults, DefaultConstructorMarker marker) {
        this(byteArrayValue, (defaults & 2) != 0 ? null : stringValue);
    }

    /**
     * Used by HashFactory.fromHexString to keep the caller's original string for getHex.
     */
    public Md5FileHash(byte[] byteArrayValue, String stringValue, DefaultConstructorMarker marker) {
        this(byteArrayValue, stringValue);
    }

    public static final String getStringValue(Md5FileHash fileHash) {
        return fileHash.stringValue;
    }

    @Override
    public String getHex() {
        return (String) this.hexLazy.getValue();
    }

    /**
     * Returns the internal array itself; callers must not modify it, since equals, hashCode and an
     * already cached hex would then disagree with the changed bytes.
     */
    public byte[] getByteArrayValue() {
        return this.byteArrayValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Md5FileHash && Arrays.equals(this.getByteArrayValue(), ((Md5FileHash) other).getByteArrayValue());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.getByteArrayValue());
    }
}
