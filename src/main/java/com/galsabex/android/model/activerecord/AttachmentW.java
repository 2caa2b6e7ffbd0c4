/*
 * Wraps a stored Attachment row with the database and a file locator so it can serve as an
 * UploadableRecord. The row's hex hash, parsed into an Md5FileHash, is what the locator uses to
 * find the attachment's file on disk. The nested Companion builds wrappers: create inserts a new
 * row, and findById and findByInspectionId load rows through the attachment DAO. All three hand
 * each wrapper the same collaborators they were given. deleteIfUnused checks the DAO's per-hash
 * count so that a file shared by several attachments survives until the last one is deleted.
 */
package com.galsabex.android.model.activerecord;

import app.sync.UploadableRecord;

import kotlin.jvm.internal.Intrinsics;

import app.photo.AppUtils;

import app.inspections.store.FileLocator;

import app.inspections.store.Md5FileHash;

import database.dao.AppDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

import java.util.ArrayList;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AttachmentW implements UploadableRecord {

    public static final Companion Companion = new Companion(null);
    private final Attachment attachment_;
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;

    public AttachmentW(Attachment attachment_, AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(attachment_, "attachment_");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.attachment_ = attachment_;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public long getId() {
        return attachment_.id;
    }

    @Override
    public File getFile() {
        // The path comes from the parsed hash rather than the file name, so a hash that fails to
        // parse throws here before the locator is called.
        return fileProvider.getAttachmentFile(getFormat());
    }

    @Override
    public Md5FileHash getFormat() {
        Md5FileHash valueOf = Md5FileHash.factory.fromHexString(attachment_.fileHash);
        // Throws if the stored hex cannot be parsed, so a row with a missing or malformed hash
        // also fails in getFile, isFileMissing and deleteIfUnused.
        Intrinsics.checkNotNull(valueOf);
        return valueOf;
    }

    // The stored file is shared by hash, so it is removed only when no other attachment uses it.
    public final boolean deleteIfUnused() {
        // The count still includes this row, so a count of 1 or less means no other attachment
        // uses the file. With two rows sharing the hash the count is 2 and the file stays; with
        // one row it is 1 and the file is deleted. Deleting the file before the row call keeps
        // that count correct.
        if (daoProvider.getAttachmentDao().countByFileHash(getFormat().getHex()) <= 1) {
            AppUtils.INSTANCE.deleteRecursively(getFile());
        }
        // removes the record itself
        return attachment_.b();
    }

    public final String getFileName() {
        String str = attachment_.fileName;
        Intrinsics.checkNotNullExpressionValue(str, "attachment_.fileName");
        return str;
    }

    public final int getFileSize() {
        return attachment_.fileSize;
    }

    public final boolean isFileMissing() {
        // Also true when the file exists but cannot be read.
        return !getFile().canRead();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final AttachmentW create(AppDatabase daoProvider, FileLocator fileProvider, long id, long inspectionId, String fileName, Md5FileHash fileHash, int fileSize) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(fileHash, "fileHash");
            Attachment attachment = new Attachment();
            // The id comes from the caller; nothing here generates it or checks that it is unique.
            attachment.id = id;
            attachment.inspectionId = inspectionId;
            attachment.fileName = fileName;
            // Stored as hex text, the form that getFormat parses back.
            attachment.fileHash = fileHash.getHex();
            attachment.fileSize = fileSize;
            daoProvider.getAttachmentDao().insert(attachment);
            return new AttachmentW(attachment, daoProvider, fileProvider);
        }

        public final AttachmentW findById(AppDatabase daoProvider, FileLocator fileProvider, long id) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
            Attachment byId = daoProvider.getAttachmentDao().getById(id);
            // An unknown id yields null rather than an exception.
            if (byId == null) {
                return null;
            }
            return new AttachmentW(byId, daoProvider, fileProvider);
        }

        public final List<AttachmentW> findByInspectionId(AppDatabase daoProvider, FileLocator fileProvider, long inspectionId) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
            List<Attachment> byInspectionId = daoProvider.getAttachmentDao().getByInspectionId(inspectionId);
            // Sized from the DAO result; an empty result gives an empty list.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(byInspectionId, 10));
            for (Attachment attachment : byInspectionId) {
                arrayList.add(new AttachmentW(attachment, daoProvider, fileProvider));
            }
            return arrayList;
        }
    }
}
