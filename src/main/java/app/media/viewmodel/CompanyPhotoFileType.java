/*
 * Wraps a company property photo as a download target, with its name and size taken from the
 * photo. DownloadViewModel reads its global id, file and image hash to fetch it.
 */
package app.media.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.model.activerecord.CompanyPropertyPhoto;

public final class CompanyPhotoFileType extends DownloadFileType {

    private final CompanyPropertyPhoto companyPropertyPhoto;

    public CompanyPhotoFileType(CompanyPropertyPhoto companyPropertyPhoto) {
        // The null marker selects the base class's private constructor.
        super(null);
        Intrinsics.checkNotNullParameter(companyPropertyPhoto, "companyPropertyPhoto");
        this.companyPropertyPhoto = companyPropertyPhoto;
    }

    public final CompanyPropertyPhoto getPhoto() {
        return this.companyPropertyPhoto;
    }

    @Override
    public String getFileName() {
        return this.companyPropertyPhoto.getFileName();
    }

    @Override
    public int getFileSize() {
        return this.companyPropertyPhoto.getFileSize();
    }
}
