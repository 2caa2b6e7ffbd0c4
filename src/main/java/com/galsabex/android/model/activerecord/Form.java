/*
 * Wraps one stored form row and serves it to sync code as pending form data. The row holds the
 * template id, the expected render-data hash, the server render data and the local form data.
 * Setters write the field and then call s() on the row. The template is resolved lazily by id.
 * updateTemplate and delete check whether the old template is still referenced and let it delete
 * itself if not. Whether the form counts as unsynced depends on both the render data and the
 * template file.
 */
package com.galsabex.android.model.activerecord;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.inspections.store.FileLocator;
import app.inspections.store.Md5FileHash;
import app.sync.PendingFormData;

import database.dao.AppDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public class Form implements PendingFormData {
    public static final Form$Companion Companion = new Form$Companion(null);
    private final FormEntity form_;
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    /**
     * Not final, because updateTemplate replaces it with an already-resolved value.
     */
    private Lazy templateLazy;

    public Form(@NonNull FormEntity formEntity, @NonNull AppDatabase daoProvider, @NonNull FileLocator fileProvider) {
        this.form_ = formEntity;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
        // The template is looked up only on first use and then kept, until updateTemplate
        // replaces it.
        this.templateLazy = LazyKt.lazy(new Function0<FormTemplate>() {
            @Override public @NonNull FormTemplate invoke() {
                final FormTemplate result = FormTemplate.Companion.findById(
                        form_.templateGlobalId, getDaoProvider(), getFileProvider());

                // Fails with an exception when no template row has the stored id, so getTemplate
                // never returns null.
                Intrinsics.checkNotNull(result);
                return result;
            }
        });
    }

    /**
     * Returns true when there is no render data yet. Otherwise it returns true only when the hash
     * built from the current render data text differs from the stored hash. For example, if the
     * stored hash equals the hash of the saved JSON, the result is false.
     */
    @Override
    public boolean isReady() {
        final String jsonAsString = getServerRenderData();
        if (jsonAsString == null) {
            return true;
        }

        final Md5FileHash currentJsonHash = Md5FileHash.factory.fromString(jsonAsString);
        return !Intrinsics.areEqual(getPayload(), currentJsonHash);
    }

    @Override
    @NonNull public Md5FileHash getPayload() {
        // The stored hex text must parse. A null parse result fails here instead of reaching
        // callers.
        final Md5FileHash result = Md5FileHash.factory.fromHexString(form_.serverRenderDataHash);
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public void setResult(@Nullable String serverRenderData) {
        form_.serverRenderData = serverRenderData;
        // save the record
        form_.s();
    }

    /**
     * create inserts a second row with the same template and hash. The render data is then copied
     * onto that new row and s() is called on it.
     */
    public final @NonNull Form duplicate() {
        final Form result = Companion.create(getTemplate(), getPayload());
        result.form_.serverRenderData = form_.serverRenderData;
        result.form_.s();
        return result;
    }

    public final void delete() {
        // delete the record, then the template if nothing uses it anymore
        form_.b();
        // Running this after the row call lets the reference count exclude this form. The template
        // still resolves, because the id stays in form_ in memory.
        getTemplate().deleteIfUnreferenced();
    }

    @NonNull public final AppDatabase getDaoProvider() {
        return daoProvider;
    }

    @NonNull public final FileLocator getFileProvider() {
        return fileProvider;
    }

    @Nullable
    public JSONObject getLocalFormDataJson() {
        final String localFormData = form_.localFormData;
        if (localFormData == null) {
            return null;
        }

        try {
            return new JSONObject(localFormData);
        } catch (Exception e) {
            return null;
        }
    }

    public final @NonNull FormEntity getFormEntity() {
        return form_;
    }

    public final long getId() {
        return form_.l();
    }

    /**
     * A missing template file marks the form unsynced even when the render data already matches
     * the expected hash.
     */
    public final boolean isUnsynced() {
        return getTemplate().isFileMissing() || isReady();
    }

    /**
     * Returns null when there is no render data or it is not a JSON object. Valid local form data
     * is added under "formData" and replaces any value the render data already had there.
     */
    @Nullable public JSONObject getServerRenderDataJson() {
        try {
            final String serverRenderData = getServerRenderData();
            if (serverRenderData == null) {
                return null;
            }

            final JSONObject result = new JSONObject(serverRenderData);
            final JSONObject localFormData = getLocalFormDataJson();
            if (localFormData != null) {
                try {
                    result.put("formData", localFormData);
                } catch (JSONException ignored) {
                }
            }

            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable public String getServerRenderData() {
        return form_.serverRenderData;
    }

    public @NonNull FormTemplate getTemplate() {
        return (FormTemplate) templateLazy.getValue();
    }

    /**
     * Each lookup may find nothing, so the inspection and the inspection event are handled
     * separately and either can be skipped.
     */
    public final void finishInspections() {
        final InspectionW insp = InspectionW.Companion.findByForm(this, getDaoProvider(), getFileProvider());
        if (insp != null) insp.resetFormValidation();

        final InspectionEvent inspectionEvent = InspectionEvent.Companion.findByForm(
                this, getDaoProvider(), getFileProvider()
        );

        if (inspectionEvent != null) {
            inspectionEvent.setNotReadyIfPending();
        }
    }

    public void setLocalFormData(@Nullable JSONObject localFormData) {
        // String.valueOf turns null into the text "null". getLocalFormDataJson cannot parse that
        // as an object, so it later reports null.
        form_.localFormData = String.valueOf(localFormData);
        form_.s();
    }

    public final void updateTemplate(
            @NonNull FormTemplate template,
            @NonNull Md5FileHash serverRenderDataHash
    ) {
        // The old template must be read before the id changes. Otherwise an unresolved lazy value
        // would load the new template instead.
        final FormTemplate oldTemplate = getTemplate();
        form_.templateGlobalId = template.getRecordId();
        form_.serverRenderDataHash = serverRenderDataHash.getHex();
        form_.s();
        // Sets the new template directly so that getTemplate does not query the database again.
        templateLazy = LazyKt.lazyOf(template);

        // The check runs after s(), so this form no longer counts toward the old template's
        // references.
        if (oldTemplate.getRecordId() != template.getRecordId()) {
            oldTemplate.deleteIfUnreferenced();
        }
    }
}
