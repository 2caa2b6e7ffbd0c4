/*
 * Contract that DownloadViewModel drives. It calls authenticate first and checks the response,
 * then calls one of the two download methods. Each download method takes a target file, an
 * expected MD5 hash and a listener that receives progress.
 */
package app.media.viewmodel;

import app.errors.ApiException;
import app.errors.ConnectionException;
import app.errors.DownloadException;
import app.errors.HashMismatchException;
import app.errors.InternalClientException;
import app.inspection.AuthResponse;
import app.inspections.store.Md5FileHash;
import app.sync.ProgressListener;

import java.io.File;

public interface AttachmentDownloader {
    public abstract AuthResponse authenticate() throws ConnectionException, InternalClientException, ApiException;

    public abstract void downloadAttachment(long attachmentId, File destination, Md5FileHash expectedHash, ProgressListener progressListener) throws ConnectionException, DownloadException, HashMismatchException;

    public abstract void downloadCompanyPhoto(String globalId, File destination, Md5FileHash expectedHash, ProgressListener progressListener) throws ConnectionException, DownloadException, HashMismatchException;
}
