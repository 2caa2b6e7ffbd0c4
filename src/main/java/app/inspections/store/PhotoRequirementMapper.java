/*
 * Turns a PhotoRequirement into a ResolvedRequirement: the image label is looked up by the
 * target's category id, a missing minimum count becomes zero, and the maximum passes through,
 * possibly null. Example: category null, min null, max 3 gives label null, count 0, limit 3.
 */
package app.inspections.store;

import app.form.PhotoRequirement;
import database.dao.AppDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.galsabex.android.model.activerecord.ImageLabelW;

public final class PhotoRequirementMapper {
    private PhotoRequirementMapper() {
    }

    public PhotoRequirementMapper(DefaultConstructorMarker marker) {
        this();
    }

    public final ResolvedRequirement resolve(PhotoRequirement photoRequirement, AppDatabase daoProvider) {
        ImageLabelW label = null;
        Integer id = photoRequirement.getTarget().getCategoryId();

        if (id != null) {
            label = ImageLabelW.Companion.findById(daoProvider, id.intValue());
        }

        int count = 0;

        Integer requiredCount = photoRequirement.getMinCount();
        if (requiredCount != null) {
            count = requiredCount.intValue();
        }

        return new ResolvedRequirement(label, count, photoRequirement.getMaxCount());
    }
}
