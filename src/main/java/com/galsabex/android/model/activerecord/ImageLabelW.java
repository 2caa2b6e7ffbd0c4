/*
 * Wraps a stored ImageLabel row as a searchable value whose identity is its numeric label id
 * alone. A shared "No label" instance with id 0 is built once when the class loads and is exposed
 * through getNoLabel. The companion turns ImageLabelDescriptor lists into rows and inserts them
 * with one insertAll call. It also loads a single label by id, returning null when the DAO finds
 * none, which is the lookup ImageLabelRequirementW uses.
 */
package com.galsabex.android.model.activerecord;

import database.dao.AppDatabase;
import database.dao.ImageLabelDao;
import inspection.ImageLabelDescriptor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.cells.Searchable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ImageLabelW implements Searchable {
    private final ImageLabel imageLabel_;
    /**
     * Assigned in the static block below from a row built in memory, not read from the database.
     */
    private static final ImageLabelW noLabel;
    public static final int OTHER_LABEL_ID = 53;
    public static final Companion Companion = new Companion(null);

    public ImageLabelW(final ImageLabel imageLabel_) {
        Intrinsics.checkNotNullParameter(imageLabel_, "imageLabel_");
        this.imageLabel_ = imageLabel_;
    }

    public static final ImageLabelW getNoLabel() {
        return noLabel;
    }

    @Override
    public boolean matches(final CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // Case-insensitive substring test. A label "Front Door" matches "door" and "DOOR", and an
        // empty query matches every label.
        return StringsKt.contains(this.getLabel(), charSequence, true);
    }

    public final int getLabelId() {
        return this.imageLabel_.labelId;
    }

    public final boolean isOtherLabel() {
        // Compares against the literal 53, the same value as OTHER_LABEL_ID.
        return this.getLabelId() == 53;
    }

    public final String getLabel() {
        final String label = this.imageLabel_.label;
        // Throws a NullPointerException when the row has no label text, so callers never receive
        // null.
        Intrinsics.checkNotNullExpressionValue(label, "imageLabel_.label");
        return label;
    }

    @Override
    public boolean equals(final Object other) {
        ImageLabelW otherLabel;
        // Only another ImageLabelW can be equal, and only labelId is compared. The text is
        // ignored, so any wrapper with id 0 equals noLabel whatever its text. null and other types
        // give false.
        if (other instanceof ImageLabelW) {
            otherLabel = (ImageLabelW)other;
        } else {
            otherLabel = null;
        }

        if (otherLabel == null) {
            return false;
        } else {
            return otherLabel.getLabelId() == this.getLabelId();
        }
    }

    @Override
    public int hashCode() {
        // Uses only labelId, matching equals, so equal wrappers land in the same hash bucket in
        // sets and maps.
        return Integer.hashCode(this.getLabelId());
    }

    @Override
    public String toString() {
        // Returns the label text, so it throws in the same case getLabel does.
        return this.getLabel();
    }

    static {
        final ImageLabel label = new ImageLabel();
        label.label = "No label";
        label.labelId = 0;
        noLabel = new ImageLabelW(label);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final ImageLabelW getNoLabel() {
            return ImageLabelW.getNoLabel();
        }

        public final void saveAll(final AppDatabase daoProvider, final List<? extends ImageLabelDescriptor> descriptors) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(descriptors, "descriptors");
            final ImageLabelDao labelDao = daoProvider.getImageLabelDao();
            final Iterable items = descriptors;
            final Collection labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

            for (Object item : items) {
                final ImageLabelDescriptor descriptor = (ImageLabelDescriptor) item;
                // Each descriptor's id and text are copied into a new row. Duplicates are passed
                // through unchanged, and an empty list still leads to an insertAll call with no
                // rows.
                final ImageLabel label = new ImageLabel();
                label.labelId = descriptor.getLabelId();
                label.label = descriptor.getLabel();
                labels.add(label);
            }

            labelDao.insertAll((List) labels);
        }

        public final ImageLabelW findById(final AppDatabase daoProvider, final int labelId) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            final ImageLabel label = daoProvider.getImageLabelDao().getById(labelId);
            // Returns null when the DAO finds no row with that id.
            return label != null ? new ImageLabelW(label) : null;
        }
    }
}
