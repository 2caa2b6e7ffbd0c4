/*
 * Opens the app's SQLCipher-encrypted ActiveRecord databases and keeps one connection per database
 * file in a static map. On first use of a file, openConnection clears an external backups folder,
 * loads SQLCipher, registers the entity classes and schema migrations from buildDatabaseConfig,
 * and opens the file with the password from readPassword. If that open throws SQLiteException, it
 * retries with CipherMigrationHook, then creates indexes. readPassword keeps a 16-character random
 * password as one AES-encrypted 16-byte block in internal storage, creating it when the file can't
 * be read. getPasswordStore opens a second encrypted database with that same password and caches
 * it, and failures surface as DatabaseError.
 */
package com.galsabex.android.model.activerecord;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import org.kroz.activerecord.a_2;
import org.kroz.activerecord.c_2;
import org.kroz.activerecord.d_2;
import org.kroz.activerecord.e_2;
import org.kroz.activerecord.h_2;

import crypto.AesCipher;

import kotlin.io.FilesKt;

import app.inspections.store.CipherOpenHelper;
import app.inspections.store.PasswordStore;

/**
 * Manages initialization of ActiveRecord connections for the application in the form of singleton db links
 */
public final class DBManager {
    /**
     * The only instance, since the constructor is private; all cached state is static, so every
     * caller shares it.
     */
    public static final DBManager INSTANCE = new DBManager();
    private static final String DATABASE_NAME = "galsabex.sdb";
    private static final String DATABASE_PASSWORD_FILE_NAME = "insp001";
    private static final String PWD_DATABASE_NAME = "insp002";
    /**
     * Passed to a_2.r as the schema version; it equals the version of the newest migration
     * registered in buildDatabaseConfig, 8060002.
     */
    private static final int DATABASE_VERSION = 8060002;
    /**
     * One hook instance serves both retry paths, in openConnection and in openPasswordStore.
     */
    private static final CipherMigrationHook cipherMigrationHook = new CipherMigrationHook();
    /**
     * Maps a database's absolute path to its opened connection; an entry is added only after a
     * successful open and is never removed.
     */
    private static final HashMap connections = new HashMap();
    /**
     * Null until the first getPasswordStore call, which stores the opened store here.
     */
    private static PasswordStore passwordStore;

    /**
     * Called each time openConnection has no cached connection and opens one; any exception from
     * locating or deleting the folder is ignored, so opening continues.
     */
    private final void clearBackups () {
        try {
            File backups = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.galsabex.android/backups/");

            FilesKt.deleteRecursively(backups);
        } catch (Exception e) {

        }

    }

    /**
     * loadLibs has to run before the helper is built. The first attempt passes no hook; on
     * SQLiteException the same database is opened again with CipherMigrationHook so cipher_migrate
     * runs after keying. Each attempt calls readPassword, which may create the password file on
     * first use.
     */
    private final PasswordStore openPasswordStore(Context context) {
        PasswordStore store;
        SQLiteDatabase.loadLibs(context);

        try {
            store = new CipherOpenHelper(context.getApplicationContext(), PWD_DATABASE_NAME, null, this.readPassword(context));
        } catch (SQLiteException e) {
            store = new CipherOpenHelper(context.getApplicationContext(), PWD_DATABASE_NAME, cipherMigrationHook, this.readPassword(context));
        }

        return store;
    }

    /**
     * Builds a 16-character password from SecureRandom; since every character is ASCII, the
     * US-ASCII encoding in savePassword yields exactly 16 bytes, one cipher block.
     */
    private final String generatePassword() {
        Random random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder();

        // 16 ASCII characters from 33 to 127, skipping the single quote
        for (int i = 0; i < 16; ++i) {
            int code = random.nextInt(95);

            byte b;
            // Each draw is nextInt(95) + 33, giving codes 33 to 127. A draw of 6 gives 39, the
            // single quote, so the loop draws again, while a draw of 32 gives 65, 'A', and breaks
            // out.
            while (true) {
                code += 33;
                b = (byte) code;
                if (b != 39) {
                    break;
                }
                code = random.nextInt(95);
            }

            stringBuilder.append((char) b);
        }

        String password = stringBuilder.toString();

        return password;
    }

    /**
     * The flag picks the direction: true when savePassword encrypts, false when readPassword
     * decrypts.
     */
    private final AesCipher createCipher(boolean encrypt) {
        // 32-byte key, placeholder value
        return new AesCipher(encrypt, new byte[32]);
    }

    // Opens the default database when bit 2 of the mask is set
    public static a_2 openConnectionWithDefault(DBManager manager, Context context, String databaseName, int mask, Object unused) {
        // With mask 2 or 3 the caller's name is replaced by DATABASE_NAME; with mask 0 or 1 the
        // given name is kept. The last argument is never read.
        if ((mask & 2) != 0) {
            databaseName = DATABASE_NAME;
        }

        return manager.openConnection(context, databaseName);
    }

    /**
     * Builds the e_2 configuration that openConnection hands to d_2.n. First each entity class is
     * registered with a(), then each migration is added with b(). Every h_2 carries a version
     * number, and its b list collects, in the order added, results of config.g or config.h along
     * with raw SQL strings. Any exception, including the declared NoSuchFieldException, reaches
     * openConnection's catch and becomes DatabaseError.
     */
    private final e_2 buildDatabaseConfig(String databaseName) throws NoSuchFieldException {
        e_2 config = new e_2(databaseName);

        config.a(Inspection.class);
        config.a(User.class);
        config.a(InspectionImage.class);
        config.a(ImageLabel.class);
        config.a(ObviLixBuddy.class);
        config.a(ObviLixForm.class);
        config.a(Route.class);
        config.a(Waypoint.class);
        config.a(ImageLabelRequirement.class);
        config.a(Signature.class);
        config.a(ObviLixVisitAnswer.class);
        config.a(Attachment.class);
        config.a(InspectionComment.class);
        config.a(ServerInspectionImage.class);
        config.a(InspectionReferencedImageId.class);
        config.a(VerifiedPhoto.class);
        config.a(ImageLabelGroupEntity.class);
        config.a(FormEntity.class);
        config.a(FormTemplateEntity.class);
        config.a(InspectionEventEntity.class);
        config.a(InspectionUploadRecordEntity.class);
        config.a(MileageRecordEntity.class);
        config.a(CompanyPropertyPhotoEntity.class);
        // Schema migrations, keyed by database version
        h_2 migration = new h_2(6060002);
        migration.b.add(config.g("Inspection", "photoOrientation"));
        config.b(migration);
        migration = new h_2(6080002);
        migration.b.add(config.g("InspectionImage", "unexpectedHashChange"));
        config.b(migration);
        migration = new h_2(6100001);
        migration.b.add(config.g("Inspection", "clientExpectedLatitude"));
        migration.b.add(config.g("Inspection", "clientExpectedLongitude"));
        migration.b.add(config.g("Inspection", "closestCapturedLatitude"));
        migration.b.add(config.g("Inspection", "closestCapturedLongitude"));
        config.b(migration);
        migration = new h_2(7000001);
        migration.b.add(config.g("User", "companyId"));
        migration.b.add(config.g("User", "services"));
        migration.b.add(config.g("User", "mileageTrackingReminderStatus"));
        migration.b.add(config.g("User", "mileageTrackingReminderOffUntil"));

        // config.h is given c_2.b applied to the entity's simple class name, so renaming
        // InspectionUploadRecordEntity or MileageRecordEntity changes the string used here.
        migration.b.add(config.h(c_2.b(InspectionUploadRecordEntity.class.getSimpleName())));
        migration.b.add(config.h(c_2.b(MileageRecordEntity.class.getSimpleName())));
        config.b(migration);
        // A second h_2 with the same version 7000001 is added on its own; its UPDATE sets the User
        // services column to an empty string in every existing row.
        migration = new h_2(7000001);
        migration.b.add("UPDATE User SET services = ''");
        config.b(migration);
        migration = new h_2(7020001);
        migration.b.add(config.g("Inspection", "isObviLix"));
        // The two updates run in order: every row is first set to 1, then rows whose aspen_crc32
        // is NULL, empty or the text 'null' are reset to 0. A row with 'ab12' ends at 1, and a row
        // with '' ends at 0.
        migration.b.add("UPDATE Inspection SET is_aspen_grove = 1");
        migration.b.add("UPDATE Inspection SET is_aspen_grove = 0 WHERE aspen_crc32 is NULL OR aspen_crc32 == '' OR aspen_crc32 == 'null'");
        config.b(migration);
        migration = new h_2(7030001);
        migration.b.add(config.g("FormEntity", "templateGlobalId"));
        migration.b.add(config.g("FormTemplateEntity", "globalId"));
        // Existing rows get ids that are the negated local ids: template_local_id 5 gives
        // template_global_id -5, and a template with _id 12 gets global_id -12, so positive local
        // ids become negative values.
        migration.b.add("UPDATE form_entity SET template_global_id = -1 * template_local_id");
        migration.b.add("UPDATE form_template_entity SET global_id = -1 * _id");
        config.b(migration);
        migration = new h_2(7150001);
        migration.b.add(config.g("Inspection", "infoAlert"));
        config.b(migration);
        migration = new h_2(7160001);
        migration.b.add(config.g("Inspection", "workStartedTimestamp"));
        migration.b.add(config.g("Inspection", "lastModificationTimestamp"));
        migration.b.add(config.g("Inspection", "validationTimestamp"));
        migration.b.add(config.g("Inspection", "validationTimestampLocalTimeZoneOffset"));
        config.b(migration);
        migration = new h_2(8010001);
        migration.b.add(config.g("Inspection", "isNew"));
        config.b(migration);
        migration = new h_2(8020001);
        migration.b.add(config.h(c_2.b(CompanyPropertyPhotoEntity.class.getSimpleName())));
        config.b(migration);
        migration = new h_2(8030001);
        migration.b.add(config.g("Inspection", "ecdRequired"));
        migration.b.add(config.g("Inspection", "estimatedCompletionDate"));
        config.b(migration);
        migration = new h_2(8050001);
        migration.b.add(config.g("Inspection", "blockFaceUpDownPhoto"));
        migration.b.add(config.g("Inspection", "windowStartTimeOfDay"));
        migration.b.add(config.g("Inspection", "windowEndTimeOfDay"));
        migration.b.add(config.g("Inspection", "maxPendingEvents"));
        migration.b.add(config.g("InspectionEventEntity", "status"));
        // Every existing inspection row gets max_pending_events -1.
        migration.b.add("UPDATE inspection SET max_pending_events = -1");
        config.b(migration);
        migration = new h_2(8050201);
        migration.b.add(config.g("Inspection", "windowExcludedDaysOfWeek"));
        migration.b.add(config.g("Inspection", "windowExcludedDates"));
        migration.b.add(config.g("Inspection", "isEventsOnly"));
        migration.b.add(config.g("Inspection", "eventsOnlyReason"));
        // All existing rows get empty strings in these three columns.
        migration.b.add("UPDATE inspection SET window_excluded_days_of_week = ''");
        migration.b.add("UPDATE inspection SET window_excluded_dates = ''");
        migration.b.add("UPDATE inspection SET events_only_reason = ''");
        config.b(migration);
        migration = new h_2(8060001);
        migration.b.add(config.g("Route", "globalId"));
        migration.b.add(config.g("Route", "isModified"));
        migration.b.add(config.g("Route", "isOptimized"));
        // Both route flags start at 0 in every existing row; the Waypoint flags below are handled
        // the same way.
        migration.b.add("UPDATE Route SET is_modified = 0");
        migration.b.add("UPDATE Route SET is_optimized = 0");
        config.b(migration);
        migration = new h_2(8060002);
        migration.b.add(config.g("User", "homeAddress"));
        migration.b.add(config.g("User", "homeAddressLatitude"));
        migration.b.add(config.g("User", "homeAddressLongitude"));
        migration.b.add(config.g("Waypoint", "isFixedFirst"));
        migration.b.add(config.g("Waypoint", "isFixedLast"));
        migration.b.add("UPDATE Waypoint SET is_fixed_first = 0");
        migration.b.add("UPDATE Waypoint SET is_fixed_last = 0");
        config.b(migration);
        return config;
    }

    /**
     * readPassword and savePassword both go through this file, kept in the app's internal files
     * directory.
     */
    private final File getPasswordFile(Context context) {
        return new File(context.getFilesDir(), DATABASE_PASSWORD_FILE_NAME);
    }

    /**
     * Encrypts one 16-byte block made from the password's US-ASCII bytes and writes exactly 16
     * bytes, replacing any existing file. Only errors from opening or writing the file are wrapped
     * in DatabaseError; errors from the cipher step propagate unchanged.
     */
    private final void savePassword(Context context, String newPassword) {
        File outputFile = this.getPasswordFile(context);
        AesCipher cipher = this.createCipher(true);
        byte[] encryptedData = new byte[16];
        Charset charset = Charset.forName("US-ASCII");

        byte[] bytes = newPassword.getBytes(charset);
        cipher.processBlock(bytes, 0, encryptedData, 0);

        try (BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(outputFile))) {
            fos.write(encryptedData, 0, 16);
        } catch (Exception e) {
            throw new DatabaseError("Unable to save database password.", e);
        }
    }

    /**
     * Connections are cached per database file, so later calls with the same name return the first
     * connection without reopening.
     */
    public final a_2 openConnection(Context context, String databaseName) {
        // The key is the full path from getDatabasePath, so each database file has one cache
        // entry.
        String databaseFile = context.getDatabasePath(databaseName).getPath();
        a_2 underlyingConnection = (a_2) connections.get(databaseFile);
        if (underlyingConnection != null) {
            return underlyingConnection;
        } else {
            a_2 connection;
            this.clearBackups();

            try {
                // The native libraries must be loaded and the configuration handed to d_2.n before
                // a_2.r opens the database.
                SQLiteDatabase.loadLibs(context);
                d_2.n(this.buildDatabaseConfig(databaseName));
                // May generate and save a new password file if none can be read.
                String savedPassword = this.readPassword(context);

                try {
                    connection = a_2.r(context, databaseName, DATABASE_VERSION, null, savedPassword);
                } catch (SQLiteException e) {
                    // Retry with cipher migration when the plain open fails
                    connection = a_2.r(context, databaseName, DATABASE_VERSION, cipherMigrationHook, savedPassword);
                }

                d_2 database = connection.j();
                // IF NOT EXISTS lets these statements run on every new connection without failing
                // once the indexes exist.
                database.e("CREATE UNIQUE INDEX IF NOT EXISTS inspection_user_id_inspection_id ON inspection (inspector_user_id, inspection_id)");
                database.e("CREATE INDEX IF NOT EXISTS inspection_form_validated ON inspection (form_validated)");
                database.e("CREATE INDEX IF NOT EXISTS inspection_image_inspection_id ON inspection_image (inspection_id)");
                database.e("CREATE INDEX IF NOT EXISTS image_label_label_id ON image_label (label_id)");
                database.e("CREATE INDEX IF NOT EXISTS inspection_referenced_image_id_inspection_id ON inspection_referenced_image_id (inspection_id)");
            } catch (Exception e) {
                throw new DatabaseError("Unable to initialize database.", e);
            }

            connections.put(databaseFile, connection);
            return connection;
        }
    }

    /**
     * Returns the 16-character database password. If the file is missing or unreadable, it is
     * deleted and a fresh password is generated and saved first. The file must hold at least 16
     * bytes: readFully throws on a shorter file, which becomes DatabaseError, and bytes past the
     * first 16 are ignored. The decrypted block is decoded as US-ASCII.
     */
    public final String readPassword(Context context) {
        File inputFile = this.getPasswordFile(context);
        if (!inputFile.canRead()) {
            FilesKt.deleteRecursively(inputFile);
            this.savePassword(context, this.generatePassword());
        }

        String password;
        try {
            byte[] encryptedData = new byte[16];
            try (DataInputStream dis = new DataInputStream(new FileInputStream(inputFile))) {
                dis.readFully(encryptedData);
            }
            AesCipher cipher = this.createCipher(false);
            byte[] data = new byte[16];
            cipher.processBlock(encryptedData, 0, data, 0);
            Charset charset = Charset.forName("US-ASCII");
            password = new String(data, charset);
        } catch (Exception e) {
            throw new DatabaseError("Unable to retrieve database password.", e);
        }

        return password;
    }

    /**
     * The first call opens the store and keeps it in the static field; later calls return that
     * same store without reopening.
     */
    public final PasswordStore getPasswordStore(Context context) {
        PasswordStore store = passwordStore;
        if (store == null) {
            store = this.openPasswordStore(context);
        }

        passwordStore = store;
        return store;
    }

    private DBManager() {
    }

    /**
     * Extends Error rather than Exception, so callers' catch (Exception) blocks do not catch it;
     * the underlying failure travels as its cause.
     */
    public static final class DatabaseError extends Error {
        private static final long serialVersionUID = 1L;
        /**
         * An empty holder with a private constructor; it adds no behavior.
         */
        public static final Companion Companion = new Companion();

        public DatabaseError(String detailedMessage, Throwable throwable) {
            super(detailedMessage, throwable);
        }

        public static final class Companion {
            private Companion() {
            }
        }
    }
}
