package app.media.viewmodel;

import app.exceptions.ApiException;
import app.exceptions.ConnectionException;
import app.exceptions.DownloadException;
import app.exceptions.HashMismatchException;
import app.exceptions.InternalClientException;
import app.inspection.AuthResponse;
import app.inspections.store.Md5FileHash;
import app.sync.ProgressListener;

import java.io.File;

/**
 * Network access for attachment and company photo files; implementations report progress to the
 * given listener and check the result against the expected MD5 hash.
 */
public interface AttachmentDownloader {
    public abstract AuthResponse authenticate() throws ConnectionException, InternalClientException, ApiException;

    /**
     * Writes to destination; a hash that does not match raises HashMismatchException.
     */
    public abstract void downloadAttachment(long attachmentId, File destination, Md5FileHash expectedHash, ProgressListener progressListener) throws ConnectionException, DownloadException, HashMismatchException;

    public abstract void downloadCompanyPhoto(String globalId, File destination, Md5FileHash expectedHash, ProgressListener progressListener) throws ConnectionException, DownloadException, HashMismatchException;
}
