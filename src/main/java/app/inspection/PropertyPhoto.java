/*
 * Parses the company property photo object from server JSON into a string ID, content hash, file
 * type and size. ID, Hash, FileType and Size are all required, and a hash that Md5FileHash.factory
 * rejects aborts construction. ServerInspection builds one only when a CompanyPropertyPhoto object
 * is present.
 */
package app.inspection;

import app.inspections.store.Md5FileHash;
import com.galsabex.android.model.activerecord.CompanyPropertyPhoto;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class PropertyPhoto {
    private final String id;
    private final Md5FileHash hash;
    private final CompanyPropertyPhoto.FileType fileType;
    private final int size;

    public PropertyPhoto(JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(json, "json");
            String value = json.getString("ID");
            Intrinsics.checkNotNullExpressionValue(value, "json.getString(\"ID\")");
            this.id = value;
            Md5FileHash parsedHash = Md5FileHash.factory.fromHexString(json.getString("Hash"));
            // The factory's null for an unparseable hash becomes an exception, so the stored hash
            // is never null.
            if (parsedHash == null) {
                throw new Exception("Invalid verified photo hash value.");
            } else {
                this.hash = parsedHash;
                // The FileType string is mapped through
                // CompanyPropertyPhoto.FileType.Companion.fromValue. VerifiedPhoto2 differs: it
                // maps its string with fromExtension.
                String fileTypeString = json.getString("FileType");
                CompanyPropertyPhoto.FileType.Companion companion = CompanyPropertyPhoto.FileType.Companion;
                Intrinsics.checkNotNullExpressionValue(fileTypeString, "fileTypeString");
                this.fileType = companion.fromValue(fileTypeString);
                this.size = json.getInt("Size");
            }
        } catch (Throwable thrown) {
            // Exceptions leave unchanged. ServerInspection's constructor wraps any Exception from
            // here in ApiException.
            throw sneakyThrow(thrown);
        }
    }

    public final CompanyPropertyPhoto.FileType getFileType() {
        return fileType;
    }

    public final String getId() {
        return id;
    }

    public final Md5FileHash getHash() {
        return hash;
    }

    public final int getSize() {
        return size;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
