/*
 * Parses the verified photo object from server JSON into a long ID, content hash and file type.
 * ID, Hash and FileType are required, and a hash that Md5FileHash.factory rejects aborts
 * construction. ServerInspection builds one only when a VerifiedPhoto object is present.
 */
package app.inspection;

import app.inspections.store.Md5FileHash;
import com.galsabex.android.model.activerecord.VerifiedPhotoW;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class VerifiedPhoto2 {
    private final long id;
    private final Md5FileHash hash;
    private final VerifiedPhotoW.FileType fileType;

    public VerifiedPhoto2(JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(json, "json");
            this.id = json.getLong("ID");
            Md5FileHash parsedHash = Md5FileHash.factory.fromHexString(json.getString("Hash"));
            // The factory's null for an unparseable hash becomes an exception, so the stored hash
            // is never null.
            if (parsedHash == null) {
                throw new Exception("Invalid verified photo hash value.");
            } else {
                this.hash = parsedHash;
                // The FileType string is resolved with
                // VerifiedPhotoW.FileType.Companion.fromExtension, a different mapping from the
                // fromValue used by PropertyPhoto.
                String fileTypeString = json.getString("FileType");
                VerifiedPhotoW.FileType.Companion companion = VerifiedPhotoW.FileType.Companion;
                Intrinsics.checkNotNullExpressionValue(fileTypeString, "fileTypeString");
                this.fileType = companion.fromExtension(fileTypeString);
            }
        } catch (Throwable thrown) {
            // Exceptions leave unchanged. ServerInspection's constructor wraps any Exception from
            // here in ApiException.
            throw sneakyThrow(thrown);
        }
    }

    public final VerifiedPhotoW.FileType getFileType() {
        return fileType;
    }

    public final long getId() {
        return id;
    }

    public final Md5FileHash getHash() {
        return hash;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
