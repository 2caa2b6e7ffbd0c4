/*
 * Wraps a stored ImageLabelRequirement row, which links an inspection to an optional image label
 * with a min count and an optional max count. The companion's create builds a row from a
 * ResolvedRequirement, inserts it through the AppDatabase's requirement DAO and wraps it.
 * listByInspection wraps every row the DAO returns for an inspection id. Each wrapper keeps the
 * AppDatabase so it can look up its label later through ImageLabelW.Companion.findById.
 */
package com.galsabex.android.model.activerecord;

import database.dao.AppDatabase;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.ResolvedRequirement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ImageLabelRequirementW {

    public static final Companion Companion = new Companion(null);
    private final ImageLabelRequirement imageLabelRequirement_;
    private final AppDatabase daoProvider;
    private final Lazy<ImageLabelW> label;

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final ImageLabelRequirementW create(final InspectionW inspection, final ResolvedRequirement descriptor) {
            Intrinsics.checkNotNullParameter(inspection, "inspection");
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            final AppDatabase daoProvider = inspection.getDaoProvider();
            final ImageLabelRequirement requirement = new ImageLabelRequirement();
            // The inspection's local id, not a server id, is the key stored as inspectionId.
            requirement.inspectionId = inspection.getInspectionId();
            ImageLabelW label = descriptor.getLabel();
            // A missing label leaves imageLabelId null, so getLabel on this wrapper later returns
            // null without querying the database.
            requirement.imageLabelId = label != null ? Long.valueOf(label.getLabelId()) : null;
            requirement.min = descriptor.getCount();
            final Integer limit = descriptor.getLimit();
            // Negative limits are clamped to zero: a limit of -3 is stored as max 0, and 5 stays
            // 5. A null limit stays null.
            requirement.max = limit != null ? Long.valueOf(Math.max(limit.intValue(), 0L)) : null;
            // The row is inserted before it is wrapped, and the value returned by insert is not
            // kept.
            daoProvider.getImageLabelRequirementDao().insert(requirement);
            return new ImageLabelRequirementW(requirement, daoProvider);
        }

        public final List<ImageLabelRequirementW> listByInspection(final AppDatabase daoProvider, final long inspectionId) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            final Iterable requirements = daoProvider.getImageLabelRequirementDao().getByInspection(inspectionId);
            // The list is presized to the DAO result's size, or 10 when that result is not a
            // Collection.
            final Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(requirements, 10));

            for (Object item : requirements) {
                final ImageLabelRequirement requirement = (ImageLabelRequirement) item;
                result.add(new ImageLabelRequirementW(requirement, daoProvider));
            }

            return (List) result;
        }
    }

    public ImageLabelRequirementW(final ImageLabelRequirement imageLabelRequirement_, final AppDatabase daoProvider) {
        Intrinsics.checkNotNullParameter(imageLabelRequirement_, "imageLabelRequirement_");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        this.imageLabelRequirement_ = imageLabelRequirement_;
        this.daoProvider = daoProvider;
        // the label is loaded from the database on first access
        this.label = LazyKt.lazy(() -> {
            // A null id returns null at once. Otherwise the Long is narrowed to int for findById,
            // which also yields null when no row has that id. Kotlin's lazy caches a result once
            // computed, even a null one, so a successful lookup is not repeated for this wrapper.
            final Long imageLabelId = this.imageLabelRequirement_.imageLabelId;
            if (imageLabelId == null) {
                return null;
            }
            return ImageLabelW.Companion.findById(this.daoProvider, (int) imageLabelId.longValue());
        });
    }

    public final void delete() {
        // Forwards to the row's b(). The cached label and the wrapped row stay in this object
        // afterwards.
        this.imageLabelRequirement_.b();
    }

    public final ImageLabelW getLabel() {
        return this.label.getValue();
    }

    public final Integer getMax() {
        final Long max = this.imageLabelRequirement_.max;
        // Values written by create come from an int, so this narrowing cast returns them
        // unchanged, and a null max stays null.
        return max != null ? Integer.valueOf((int) max.longValue()) : null;
    }

    public final int getMin() {
        return this.imageLabelRequirement_.min;
    }
}
