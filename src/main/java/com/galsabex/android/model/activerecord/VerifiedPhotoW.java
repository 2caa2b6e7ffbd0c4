/*
 * Wraps a stored verified-photo record and links it to its image file, which FileLocator resolves
 * from a name built from the record's global id and file type. The companion's create copies
 * server data into a new record and inserts it through the DAO before wrapping it. The nested
 * FileType companion parses extensions into the enum. The stored MD5 hex string is compared with a
 * fresh hash of the file to detect changes.
 */
package com.galsabex.android.model.activerecord;

import app.inspection.VerifiedPhoto2;
import app.inspections.store.FileLocator;
import app.inspections.store.Md5FileHash;
import app.photo.AppUtils;
import database.dao.AppDatabase;
import database.dao.VerifiedPhotoDao;
import app.errors.UnrecognizedValueException;
import java.io.File;
import java.util.Locale;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifiedPhotoW
{
	public static final Companion Companion = new Companion(null);

	public enum FileType
	{
		JPG ,
		PNG ,
		GIF ;

		public static final Companion Companion = new Companion(null);

		public static final class Companion
		{
			private Companion()
			{
			}

			public Companion(DefaultConstructorMarker defaultConstructorMarker)
			{
				this();
			}

			/**
			 * Maps a file extension to a FileType, ignoring case; only "gif", "jpg" and "png" are
			 * accepted, and anything else, including an empty string, throws
			 * UnrecognizedValueException.
			 */
			public final FileType fromExtension(String rawValue)
			{
				FileType fileType;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rawValue,
						"rawValue");
				Locale locale = Locale.ROOT;
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale,
						"ROOT");
				String lowerCase = rawValue.toLowerCase(locale);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase,
						"this as java.lang.String).toLowerCase(locale)");
				// The switch narrows by hashCode, then equals confirms the exact text, since
				// distinct strings can share a hash; a hash match with other text falls through to
				// the throw.
				switch (lowerCase.hashCode())
				{
					case 102340:
						if (lowerCase.equals("gif"))
						{
							fileType = FileType.GIF;
							return fileType;
						}
						break;
					case 105441:
						if (lowerCase.equals("jpg"))
						{
							fileType = FileType.JPG;
							return fileType;
						}
						break;
					case 111145:
						if (lowerCase.equals("png"))
						{
							fileType = FileType.PNG;
							return fileType;
						}
						break;
				}
				// The exception gets the enum's simple name and the raw value as passed in, before
				// lowercasing.
				String simpleName = FileType.class.getSimpleName();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName,
						"FileType::class.java.simpleName");
				// sneakyThrow always throws, so this throw statement is never reached and only
				// ends the method for Java's flow rules.
				throw sneakyThrow(new UnrecognizedValueException(simpleName, rawValue));
			}

			// Rethrows the throwable without declaring it
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
			{
				throw (T) thrown;
			}
		}
	}

	/**
	 * Both fields are set once in the constructor, which rejects null for each.
	 */
	private final  VerifiedPhoto verifiedPhoto_ ;
	private final  FileLocator fileProvider ;

	public VerifiedPhotoW(VerifiedPhoto verifiedPhoto_ , FileLocator fileProvider)
	{
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verifiedPhoto_, "verifiedPhoto_");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
		this.verifiedPhoto_ = verifiedPhoto_;
		this.fileProvider = fileProvider;
	}

	public final boolean deleteFile()
	{
		// The file is resolved before b() runs, and is removed only when b() returns true; that
		// same result is returned.
		File file = getFile();
		boolean deleted = verifiedPhoto_.b();
		if (deleted)
		{
			AppUtils.INSTANCE.deleteRecursively(file);
		}
		return deleted;
	}

	public final File getFile()
	{
		return fileProvider.getVerifiedPhotoFile(getFileName());
	}

	public final String getFileName()
	{
		// Example: global id 42 with file type "JPG", the enum name that create stores, gives
		// "42.JPG".
		return verifiedPhoto_.globalId + "." + verifiedPhoto_.fileType;
	}

	public final long getGlobalId()
	{
		return verifiedPhoto_.globalId;
	}

	public final Md5FileHash getImageHash()
	{
		Md5FileHash hash = Md5FileHash.factory.fromHexString(verifiedPhoto_.imageFileHash);
		// A null result from fromHexString makes checkNotNull throw here instead of returning
		// null.
		kotlin.jvm.internal.Intrinsics.checkNotNull(hash);
		return hash;
	}

	public final boolean isFileModified()
	{
		// a file that cannot be hashed counts as modified
		boolean z = true;
		try
		{
			// Exceptions from hashing the file and from getImageHash are both caught, leaving the
			// result true.
			z = !kotlin.jvm.internal.Intrinsics.areEqual(Md5FileHash.factory.fromFile(getFile()), getImageHash());
		}
		catch (Exception e_)
		{
		}
		return z;
	}

	public static final class Companion
	{
		private Companion() {}

		public final VerifiedPhotoW create(AppDatabase daoProvider , FileLocator fileProvider ,
			long inspectionId ,  VerifiedPhoto2 serverData)
		{
			Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
			Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
			Intrinsics.checkNotNullParameter(serverData, "serverData");
			VerifiedPhotoDao dao = daoProvider.getVerifiedPhotoDao();
			// fileType is stored as the enum constant's name, which getFileName later appends as
			// the extension.
			VerifiedPhoto verifiedPhoto_ = new VerifiedPhoto();
			verifiedPhoto_.globalId = serverData.getId();
			verifiedPhoto_.inspectionId = inspectionId;
			verifiedPhoto_.imageFileHash = serverData.getHash().getHex();
			verifiedPhoto_.fileType = serverData.getFileType().name();
			// The record goes through the DAO's insert before the wrapper is returned.
			dao.insert(verifiedPhoto_);
			return new VerifiedPhotoW(verifiedPhoto_, fileProvider);
		}

		public  Companion(DefaultConstructorMarker defaultConstructorMarker)
		{
			this();
		}
	}
}
