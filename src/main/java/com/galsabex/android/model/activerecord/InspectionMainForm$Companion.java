/*
 * Factory methods for an inspection's main form. create builds a new form from a template and a
 * server render data hash, then rewraps its entity with the inspection. find loads a stored form
 * entity by id through the inspection's database provider and returns null if none exists.
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.Md5FileHash;

public final class InspectionMainForm$Companion {
    private InspectionMainForm$Companion() {
    }

    public InspectionMainForm$Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final InspectionMainForm create(InspectionW inspection, FormTemplate template, Md5FileHash serverRenderDataHash) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(serverRenderDataHash, "serverRenderDataHash");
        // Only the entity of the form built here is kept, so the returned object is a new
        // InspectionMainForm bound to the inspection.
        Form form = Form.Companion.create(template, serverRenderDataHash);
        return new InspectionMainForm(inspection, form.getFormEntity());
    }

    public final InspectionMainForm find(long id, InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        FormEntity entity = inspection.getDaoProvider().getFormEntityDao().getById(id);
        if (entity == null) {
            return null;
        } else {
            return new InspectionMainForm(inspection, entity);
        }
    }
}
