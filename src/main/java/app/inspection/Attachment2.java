/*
 * Parses one attachment entry from server JSON into an immutable value holding its ID, file name,
 * content hash and size. ID, Filename, Hash and Size are all required. A missing key aborts
 * construction, and so does a hash string that Md5FileHash.factory rejects.
 * ServerInspection.parseAttachments builds one of these for each element of the Attachments array.
 */
package app.inspection;

import app.inspections.store.Md5FileHash;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class Attachment2 {
    private final int id;
    private final String filename;
    private final Md5FileHash hash;
    private final int size;

    public Attachment2(JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(json, "json");
            this.id = json.getInt("ID");
            String value = json.getString("Filename");
            Intrinsics.checkNotNullExpressionValue(value, "json.getString(\"Filename\")");
            this.filename = value;
            Md5FileHash parsedHash = Md5FileHash.factory.fromHexString(json.getString("Hash"));
            // The factory reports an unparseable hash with null. This check turns that null into
            // an exception, so no instance ever holds a null hash, and Size is read only after the
            // check passes.
            if (parsedHash == null) {
                throw new Exception("Invalid attachment hash value.");
            } else {
                this.hash = parsedHash;
                this.size = json.getInt("Size");
            }
        } catch (Throwable thrown) {
            // Failures leave unchanged, including the plain Exception above and JSON lookups on
            // missing keys. ServerInspection's constructor catches any Exception from here and
            // wraps it in ApiException.
            throw sneakyThrow(thrown);
        }
    }

    public final int getSize() {
        return size;
    }

    public final String getFilename() {
        return filename;
    }

    public final int getId() {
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
