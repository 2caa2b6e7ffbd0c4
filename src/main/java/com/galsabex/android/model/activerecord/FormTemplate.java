/*
 * Wraps one stored template row whose form file sits on disk. Negative ids mark local templates,
 * which locate their file by hash. Other templates locate it by id. Forms reference a template by
 * id. When the last form is gone, deleteIfUnreferenced removes the row, and it removes the file
 * too unless another local template with the same hash still needs it. The deletion runs under the
 * companion lock that findOrCreate also uses.
 */
package com.galsabex.android.model.activerecord;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.inspections.store.FileLocator;
import app.inspections.store.Md5FileHash;
import app.photo.AppUtils;
import app.photo.IoUtils;
import app.sync.PendingAttachment;

import database.dao.AppDatabase;
import database.dao.FormTemplateDao;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class FormTemplate implements PendingAttachment {
    public static final FormTemplate$Companion Companion = new FormTemplate$Companion(null);
    private final FormTemplateEntity formTemplate_;
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    private final Lazy hashLazy;

    public FormTemplate(
            @NonNull FormTemplateEntity formTemplate,
            @NonNull AppDatabase daoProvider,
            @NonNull FileLocator fileProvider
    ) {
        this.formTemplate_ = formTemplate;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
        // Parses the stored hex hash once, on first use, and fails if the text is not a valid
        // hash.
        this.hashLazy = LazyKt.lazy(new Function0<Md5FileHash>() {
            @Override public @NonNull Md5FileHash invoke() {
                final Md5FileHash result = Md5FileHash.factory.fromHexString(formTemplate_.hash);
                Intrinsics.checkNotNull(result);
                return result;
            }
        });
    }

    /**
     * For a local template, the count runs after the row call, so it looks only at other local
     * templates with the same hash. For example, if two local templates share a hash, deleting the
     * first keeps the file and deleting the second removes it.
     */
    private final void deleteFileIfUnused() {
        final long globalId = formTemplate_.globalId;
        final String formatName = formTemplate_.hash;
        // Collected before the row call, so later steps do not depend on the entity's state
        // afterwards.
        final File file = getFile();

        FormTemplateDao daoFormTemplates = daoProvider.getFormTemplateDao();

        // delete the record
        formTemplate_.b();

        // local templates (negative id) share their file by hash, so keep it while another one uses it
        if (globalId < 0) {
            if (daoFormTemplates.getCountByName(formatName) == 0) {
                AppUtils.INSTANCE.deleteRecursively(file);
            }
        } else {
            AppUtils.INSTANCE.deleteRecursively(file);
        }
    }

    /**
     * For example, id -3 resolves the file through the hash, while id 42 resolves it through the
     * id.
     */
    @Override
    @NonNull
    public File getFile() {
        return getRecordId() < 0
                ? getFileProvider().getFormTemplateFileByHash(getFormat())
                : getFileProvider().getFormTemplateFile(getRecordId());
    }

    @Override
    public long getRecordId() {
        return formTemplate_.globalId;
    }

    /**
     * Each form that uses this template resets its inspection's validation and its pending event.
     */
    @Override
    public void markUploaded() {
        for (Form form: Form.Companion.findAllByTemplate(formTemplate_.globalId, getDaoProvider(), getFileProvider())) {
            form.finishInspections();
        }
    }

    @Override
    public @NonNull Md5FileHash getFormat() {
        return (Md5FileHash) hashLazy.getValue();
    }

    public final @NonNull AppDatabase getDaoProvider() {
        return daoProvider;
    }

    public final @NonNull FileLocator getFileProvider() {
        return fileProvider;
    }

    /**
     * Returns null when the file cannot be read or is not a JSON object.
     */
    @Nullable
    public final JSONObject getContentJson() {
        try {
            return new JSONObject(IoUtils.readFile(getFile()));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isFileMissing() {
        return !getFile().exists();
    }

    public final boolean isReferenced() {
        return daoProvider.getFormEntityDao().getCount(formTemplate_.globalId) > 0;
    }

    /**
     * Uses the same monitor as Companion.findOrCreate, so a template being found or created here
     * cannot be deleted at the same time.
     */
    public final void deleteIfUnreferenced() {
        synchronized (Companion) {
            if (!isReferenced()) {
                deleteFileIfUnused();
            }
        }
    }
}
