/*
 * Immutable name and version pair implementing LibraryInfo, with value equality so that equal
 * pairs collapse to one entry in a set.
 */
package app.version;

import javax.annotation.Nonnull;

final class LibraryVersion extends LibraryInfo {

    private final String libraryName;

    private final String version;

    LibraryVersion(String libraryName, String version) {
        // Both values are checked here so that the Nonnull getters, equals and hashCode can use
        // them without further checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    @Nonnull
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    @Nonnull
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LibraryInfo with an equal name and version matches, not only another LibraryVersion.
        if (o instanceof LibraryInfo) {
            LibraryInfo that = (LibraryInfo) o;
            return (this.libraryName.equals(that.getLibraryName()))
                && (this.version.equals(that.getVersion()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003, wrapping on int overflow, then XORs in one field's
        // hash, giving ((1000003 ^ nameHash) * 1000003) ^ versionHash.
        int h = 1;
        h *= 1000003;
        h ^= libraryName.hashCode();
        h *= 1000003;
        h ^= version.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
            + "libraryName=" + libraryName + ", "
            + "version=" + version
            + "}";
    }
}
