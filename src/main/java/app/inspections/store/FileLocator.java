/*
 * Contract for resolving where form templates, photos, signatures, inspection images and
 * attachments are stored, each returned as a File; AppFileLocator implements it.
 */
package app.inspections.store;

import java.io.File;

public interface FileLocator {
    File getFormTemplateFile(long formTemplateId);

    File getCompanyPropertyPhotoFile(String fileName);

    File getTempPhotoFile();

    File getSignatureFile(long inspectionId, String inputName);

    File getImageFile(long inspectionId, long imageId);

    File getAttachmentFile(FileHash attachmentFileHash);

    File getVerifiedPhotoFile(String fileName);

    File getInspectionImageDir(long inspectionId);

    File getFormTemplateFileByHash(FileHash hash);

    File createTempPhotoFile();
}
