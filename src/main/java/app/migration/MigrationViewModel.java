/*
 * Moves legacy form template files from the old data forms directory into the template store's
 * hash-based locations, on a background coroutine. startMigration sets a flag and launches
 * StartMigrationCoroutine on the IO dispatcher. runMigration is the static entry into
 * migrateFormFiles. Progress text goes to messageLiveData through postValue because the work runs
 * off the main thread. Completion is recorded in AppPreferences, which the companion's
 * isMigrationPending reads.
 */
package app.migration;

import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.inspections.store.Md5FileHash;
import app.util2.CopierHolder;
import app.util2.StreamCopier;

import database.dao.InspectionDao;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MigrationViewModel extends ViewModel {

    public static final MigrationViewModelCompanion Companion = new MigrationViewModelCompanion(null);

    private final MutableLiveData messageLiveData;

    private final MutableLiveData completionLiveData;

    /**
     * Set on the first startMigration call and never cleared, so later calls on the same instance
     * return at once.
     */
    private boolean migrationStarted;

    /**
     * Static entry point that lets code outside the class run the private migrateFormFiles.
     */
    public static final void runMigration(final MigrationViewModel nMigrationViewModel,
                                          final Context nContext) {
        nMigrationViewModel.migrateFormFiles(nContext);
    }

    public MigrationViewModel() {
        super();
        this.messageLiveData = new MutableLiveData();
        this.completionLiveData = new MutableLiveData();
    }

    private final File findLegacyFormDirectory() {
        File directory = Environment.getDataDirectory();
        // Points at the app package's legacy forms folder under the system data directory. It
        // returns null when the folder is absent, and then the migration goes straight to marking
        // itself complete.
        File formsDir = new File(directory, "/data/com.galsabex.android/forms/");
        if (!formsDir.exists()) {
            formsDir = null;
        }
        return formsDir;
    }

    private final void migrateFormFiles(final Context context) {
        try {
            messageLiveData.postValue("Migrating form files, please wait...");

            final AppFileLocator inspectionStore = new AppFileLocator(context);

            final DBManager dbManager = DBManager.INSTANCE;

            // Opens the database connection through DBManager's default-argument helper. The
            // inspection DAO built on it decides which templates are still referenced.
            final org.kroz.activerecord.a_2 connection =
                DBManager.openConnectionWithDefault(dbManager, context, null, 2, null);

            final DaoProviderActiveRecord dao = new DaoProviderActiveRecord(connection);

            final InspectionDao inspectionDao = dao.getInspectionDao();

            File dataFormsDir = findLegacyFormDirectory();

            if (null != dataFormsDir) {
                // Only names ending in ".html" are taken, and the comparison is case-sensitive.
                // listFiles returns null on an I/O error, which skips the loop.
                File[] inputFiles = dataFormsDir.listFiles(
                    (dir, name) -> {
                        return isHtmlFile(dir, name);
                    }
                );
                if (inputFiles != null) {
                    for (File inputFile : inputFiles) {
                        // Splits the name on dots. For example, "abc.html" gives two parts, while
                        // "x.tmp.html" gives three.
                        final List hashAndExt =
                            StringsKt.split(inputFile.getName(), new char[]{'.'}, false, 0);
                        // A name that does not split into exactly two parts ends the whole method
                        // here. The remaining files stay in place, the completion preference is
                        // not set and no final message is posted.
                        if (hashAndExt.size() != 2) {
                            return;
                        }
                        final String hexHash = (String) hashAndExt.get(0);
                        // A prefix that fromString cannot parse yields null, which likewise ends
                        // the method early.
                        final Md5FileHash containerHash = Md5FileHash.factory.fromString(hexHash);
                        if (containerHash == null) {
                            return;
                        }
                        try (FileInputStream fis = new FileInputStream(inputFile)) {
                            // only copy the file if we have an inspection that uses the template
                            if (inspectionDao.countByUuid(containerHash.getHex()) > 0) {
                                // The destination is derived from the hash. FileOutputStream
                                // truncates any file already there.
                                final File templateFile = inspectionStore.getFormTemplateFileByHash(containerHash);
                                try (FileOutputStream fos = new FileOutputStream(templateFile)) {
                                    final StreamCopier copier = CopierHolder.copier;
                                    // Copies in 65536-byte chunks. The trailing arguments leave
                                    // the copier's remaining parameter at its default.
                                    StreamCopier.copy$default(copier, fis, fos, 65536, null, 8, null);
                                }
                            }
                        }
                        // Deletes the legacy file whether or not it was copied, so templates with
                        // no matching inspection are dropped. The result of delete is ignored.
                        inputFile.delete();
                    }
                }
            }

            final AppPreferences instance = (AppPreferences) AppPreferences.Companion.getInstance(context);
            // Recording completion makes isMigrationPending false from now on. This line is
            // reached only when every file passed the name checks or the legacy folder was
            // missing.
            instance.setCompletedFormadeFileSplit();
            messageLiveData.postValue("Form file migration completed.");
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped, so it
            // surfaces inside the coroutine.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The directory argument is ignored. Only the name's suffix decides.
     */
    private static final boolean isHtmlFile(final File file, final String name) {
        return name != null && StringsKt.endsWith(name, ".html", false);
    }

    public final MutableLiveData getMessageLiveData() {
        return messageLiveData;
    }

    public final MutableLiveData getCompletionLiveData() {
        return completionLiveData;
    }

    public final void startMigration(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Returns on repeat calls, so one view model starts the migration at most once. The flag
        // is set before the launch.
        if (migrationStarted) return;
        migrationStarted = true;
        // Uses the application context, so the background job holds no reference to the fragment's
        // activity.
        final Context applicationContext = context.getApplicationContext();
        // GlobalScope means the job is not cancelled when the view model is cleared.
        // Dispatchers.IO is used because the work is file and database access.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StartMigrationCoroutine(this, applicationContext));
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
