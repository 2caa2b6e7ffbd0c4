/*
 * Maps each kind of stored item to a File: attachments and per-inspection images under the
 * external files directory, property and verified photos under the internal files directory, and
 * form templates in a private getDir directory. Each directory getter creates its directory on
 * every call where it is missing, but the returned files themselves are never created here. The
 * images root is resolved once through a lazy value that ImagesDirectoryInitializer fills, and
 * getContext exists so that initializer can reach the context.
 */
package app.inspections.store;

import android.content.Context;
import android.os.Environment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.StringCompanionObject;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

public final class AppFileLocator implements FileLocator {
    private final Context context;
    private final Lazy imagesDir;

    public AppFileLocator(Context context) {
        this.context = context;
        this.imagesDir = LazyKt.lazy(new ImagesDirectoryInitializer(this));
    }

    public static final Context getContext(AppFileLocator locator) {
        return locator.context;
    }

    private final File getAttachmentsDir() {
        File externalStorage = this.context.getExternalFilesDir(null);
        File attachmentsDir = new File(externalStorage, "attachments");
        if (!attachmentsDir.exists()) {
            attachmentsDir.mkdirs();
        }
        return attachmentsDir;
    }

    private final File getCompanyPropertyPhotosDir() {
        File photosDir = new File(this.context.getFilesDir(), "companyPropertyPhotos");
        if (!photosDir.exists()) {
            photosDir.mkdirs();
        }
        return photosDir;
    }

    private final File getFormTemplatesDir() {
        File dir = this.context.getDir("formTemplates", 0);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // The "images" directory within getExternalFilesDir(), holding the per-inspection
    // image and signature directories; created lazily by ImagesDirectoryInitializer.
    private final File getImagesDir() {
        return (File) this.imagesDir.getValue();
    }

    private final File getVerifiedPhotosDir() {
        File photosDir = new File(this.context.getFilesDir(), "verifiedPhotos");
        if (!photosDir.exists()) {
            photosDir.mkdirs();
        }
        return photosDir;
    }

    /**
     * Named by numeric id, so id 5 gives 5.json in the form templates directory;
     * getFormTemplateFileByHash shares that directory but names files by hash hex.
     */
    @Override
    public File getFormTemplateFile(long formTemplateId) {
        return new File(getFormTemplatesDir(), formTemplateId + ".json");
    }

    @Override
    public File getCompanyPropertyPhotoFile(String fileName) {
        return new File(getCompanyPropertyPhotosDir(), fileName);
    }

    /**
     * Always the same name, so successive callers share and overwrite one file;
     * createTempPhotoFile gives a distinct name instead.
     */
    @Override
    public File getTempPhotoFile() {
        File externalStorage = this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(externalStorage, "temp.jpg");
    }

    /**
     * The name comes from the MD5 hex of inputName, so any input string maps to a fixed-length
     * name such as signature-<32 hex chars>.png, and the same inspection and input always map to
     * the same file.
     */
    @Override
    public File getSignatureFile(long inspectionId, String inputName) {
        String md5 = Md5FileHash.factory.fromString(inputName).getHex();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format("signature-%s.png", Arrays.copyOf(new Object[]{md5}, 1));
        return new File(getInspectionImageDir(inspectionId), format);
    }

    /**
     * Example: inspection 42, image 7 gives images/42/7.jpg, and getInspectionImageDir creates
     * images/42 if needed.
     */
    @Override
    public File getImageFile(long inspectionId, long imageId) {
        return new File(getInspectionImageDir(inspectionId), imageId + ".jpg");
    }

    /**
     * Named by the hash hex alone, with no extension, so identical content maps to one file.
     */
    @Override
    public File getAttachmentFile(FileHash attachmentFileHash) {
        return new File(getAttachmentsDir(), attachmentFileHash.getHex());
    }

    @Override
    public File getVerifiedPhotoFile(String fileName) {
        return new File(getVerifiedPhotosDir(), fileName);
    }

    @Override
    public File getInspectionImageDir(long inspectionId) {
        File inspectionImageDir = new File(getImagesDir(), String.valueOf(inspectionId));
        if (!inspectionImageDir.exists()) {
            inspectionImageDir.mkdirs();
        }
        return inspectionImageDir;
    }

    @Override
    public File getFormTemplateFileByHash(FileHash hash) {
        return new File(getFormTemplatesDir(), hash.getHex() + ".json");
    }

    /**
     * Appends the current time in milliseconds, so two calls in the same millisecond return the
     * same path.
     */
    @Override
    public File createTempPhotoFile() {
        File externalStorage = this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(externalStorage, "temp-" + new Date().getTime() + ".jpg");
    }
}
