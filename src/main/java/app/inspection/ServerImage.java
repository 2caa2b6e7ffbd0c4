/*
 * Parses one entry of an inspection's server image manifest: image ID, image hash and label ID.
 * ImageHash and LabelID are required, and a rejected hash aborts construction.
 */
package app.inspection;

import app.inspections.store.Md5FileHash;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class ServerImage {
    private final String imageId;
    private final Md5FileHash imageHash;
    private final int labelId;

    public ServerImage(JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(json, "json");
            // ImageID is read with optString, so a missing key leaves the library default instead
            // of failing, unlike the other two keys.
            this.imageId = json.optString("ImageID");
            Md5FileHash parsedHash = Md5FileHash.factory.fromHexString(json.getString("ImageHash"));
            if (parsedHash == null) {
                throw new Exception("Invalid server image hash value.");
            } else {
                this.imageHash = parsedHash;
                this.labelId = json.getInt("LabelID");
            }
        } catch (Throwable thrown) {
            // Exceptions leave unchanged. ServerInspection.parseServerImageManifest passes them
            // on, and its constructor wraps them in ApiException.
            throw sneakyThrow(thrown);
        }
    }

    public final String getImageId() {
        return imageId;
    }

    public final Md5FileHash getImageHash() {
        return imageHash;
    }

    public final int getLabelId() {
        return labelId;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
