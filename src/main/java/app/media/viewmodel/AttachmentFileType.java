/*
 * Wraps an attachment record as a download target, answering its name and size from the record.
 * DownloadViewModel unwraps it to get the attachment id, file and expected hash.
 */
package app.media.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.model.activerecord.AttachmentW;

public final class AttachmentFileType extends DownloadFileType {

    private final AttachmentW attachment;

    public AttachmentFileType(AttachmentW attachment) {
        // The null marker reaches the private base constructor.
        super(null);
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        this.attachment = attachment;
    }

    public final AttachmentW getAttachment() {
        return this.attachment;
    }

    @Override
    public String getFileName() {
        return this.attachment.getFileName();
    }

    @Override
    public int getFileSize() {
        return this.attachment.getFileSize();
    }
}
