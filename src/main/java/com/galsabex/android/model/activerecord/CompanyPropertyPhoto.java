/*
 * Wraps a stored company property photo row with a file locator, naming the file on disk from the
 * row's global id and file type rather than from its hash. The stored MD5 hash is used to check
 * the file instead: isFileModified hashes what is on disk and compares it with the stored value.
 * Companion.create maps server photo data into a new row, inserts it through the property photo
 * DAO and returns the wrapper. deleteFile removes the file only after the row call reports
 * success. The nested FileType enum lists the three accepted image formats and parses raw text
 * into them.
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import app.photo.AppUtils;

import app.inspection.PropertyPhoto;

import app.inspections.store.FileLocator;

import app.inspections.store.Md5FileHash;

import database.dao.AppDatabase;

import database.dao.PropertyPhotoDao;

import java.io.File;

import app.errors.UnrecognizedValueException;
import java.util.Locale;

public final class CompanyPropertyPhoto {
    public static final Companion Companion = new Companion(null);
    private final CompanyPropertyPhotoEntity companyPropertyPhoto_;
    private final FileLocator fileProvider;

    public CompanyPropertyPhoto(CompanyPropertyPhotoEntity companyPropertyPhoto_, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(companyPropertyPhoto_, "companyPropertyPhoto_");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.companyPropertyPhoto_ = companyPropertyPhoto_;
        this.fileProvider = fileProvider;
    }

    public final String getGlobalId() {
        String str = companyPropertyPhoto_.globalId;
        Intrinsics.checkNotNullExpressionValue(str, "companyPropertyPhoto_.globalId");
        return str;
    }

    public final int getFileSize() {
        return companyPropertyPhoto_.fileSize;
    }

    public final Md5FileHash getImageFileHash() {
        Md5FileHash valueOf = Md5FileHash.factory.fromHexString(companyPropertyPhoto_.imageFileHash);
        // Throws if the stored hex does not parse; isFileModified catches this and reports the
        // file as modified.
        Intrinsics.checkNotNull(valueOf);
        return valueOf;
    }

    public final File getFile() {
        return fileProvider.getCompanyPropertyPhotoFile(getFileName());
    }

    public final String getFileName() {
        // For example, globalId "a1" with fileType "JPG" gives "a1.JPG".
        return companyPropertyPhoto_.globalId + "." + companyPropertyPhoto_.fileType;
    }

    public final boolean isFileModified() {
        try {
            // Any failure, such as an absent or unreadable file or an unparseable stored hash,
            // counts as modified, so a file that cannot be hashed is never reported as unchanged.
            return !Intrinsics.areEqual(Md5FileHash.factory.fromFile(getFile()), getImageFileHash());
        } catch (Exception e) {
            return true;
        }
    }

    public final boolean deleteFile() {
        // The path is resolved once, before the row call, and that same path is the one deleted.
        File file = getFile();
        // removes the record; the file goes only once that succeeded
        boolean delete = this.companyPropertyPhoto_.b();
        if (delete) {
            AppUtils.INSTANCE.deleteRecursively(file);
        }
        // On false the file is left in place.
        return delete;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final CompanyPropertyPhoto create(AppDatabase daoProvider, FileLocator fileProvider, long inspectionId, PropertyPhoto serverData) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
            Intrinsics.checkNotNullParameter(serverData, "serverData");
            PropertyPhotoDao propertyPhotoDao = daoProvider.getPropertyPhotoDao();
            CompanyPropertyPhotoEntity companyPropertyPhotoEntity = new CompanyPropertyPhotoEntity();
            // The server's id becomes the globalId, which getFileName uses as the base of the file
            // name.
            companyPropertyPhotoEntity.globalId = serverData.getId();
            companyPropertyPhotoEntity.inspectionId = inspectionId;
            // Stored as hex text, which getImageFileHash parses back.
            companyPropertyPhotoEntity.imageFileHash = serverData.getHash().getHex();
            // Only the constant's name is kept, and getFileName uses it as the file extension.
            companyPropertyPhotoEntity.fileType = serverData.getFileType().name();
            companyPropertyPhotoEntity.fileSize = serverData.getSize();
            // The wrapper keeps this same entity object after the insert.
            propertyPhotoDao.insert(companyPropertyPhotoEntity);
            return new CompanyPropertyPhoto(companyPropertyPhotoEntity, fileProvider);
        }
    }

    public enum FileType {
        JPG,
        PNG,
        GIF;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            private Companion() {
            }

            /**
             * Matching is case-insensitive; any value other than jpg, png or gif throws
             * UnrecognizedValueException naming this enum.
             */
            public final FileType fromValue(String rawValue) {
                try {
                    Intrinsics.checkNotNullParameter(rawValue, "rawValue");
                    // Locale.ROOT makes lower-casing independent of the device locale, so "JPG"
                    // and "Jpg" both become "jpg".
                    String lowerCase = rawValue.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    // The hash only narrows the choice and equals confirms it, so a different
                    // string with a matching hash still falls through to the exception.
                    int hashCode = lowerCase.hashCode();
                    if (hashCode != 102340) {
                        if (hashCode != 105441) {
                            if (hashCode == 111145 && lowerCase.equals("png")) {
                                return FileType.PNG;
                            }
                        } else if (lowerCase.equals("jpg")) {
                            return FileType.JPG;
                        }
                    } else if (lowerCase.equals("gif")) {
                        return FileType.GIF;
                    }
                    String simpleName = FileType.class.getSimpleName();
                    Intrinsics.checkNotNullExpressionValue(simpleName, "FileType::class.java.simpleName");
                    throw new UnrecognizedValueException(simpleName, rawValue);
                } catch (Throwable thrown) {
                    // Every throwable passes through unchanged, including
                    // UnrecognizedValueException and the failure from a null rawValue.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased, so nothing is checked at runtime. The RuntimeException
                // return type only lets callers write throw sneakyThrow(...), and the method never
                // returns normally.
                throw (T) thrown;
            }
        }
    }
}
