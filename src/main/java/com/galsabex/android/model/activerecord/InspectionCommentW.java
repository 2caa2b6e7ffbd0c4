/*
 * Wraps an InspectionComment row for callers. The companion's create fills a new row, inserts it
 * through the AppDatabase's comment DAO and returns the wrapper. listByInspection wraps every row
 * the DAO returns for an inspection id, keeping the DAO's order. The getters read the row's fields
 * directly, and delete forwards to the row.
 */
package com.galsabex.android.model.activerecord;

import database.dao.AppDatabase;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InspectionCommentW {

    public static final Companion Companion = new Companion(null);
    private final InspectionComment inspectionComment_;

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * text must be non-null, or checkNotNullParameter throws. inspectionId is stored as given
         * and is not checked against any inspection here.
         */
        public final InspectionCommentW create(final AppDatabase daoProvider, final long inspectionId, final long timestamp, final String text, final boolean isFollowUpReason) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            Intrinsics.checkNotNullParameter(text, "text");
            final InspectionComment comment = new InspectionComment();
            comment.inspectionId = inspectionId;
            comment.timestamp = timestamp;
            comment.text = text;
            comment.isFollowUpReason = isFollowUpReason;
            // The value returned by insert is not kept, and the wrapper holds the row object that
            // was just inserted.
            daoProvider.getInspectionCommentDao().insert(comment);
            return new InspectionCommentW(comment);
        }

        public final List<InspectionCommentW> listByInspection(final AppDatabase daoProvider, final long inspectionId) {
            Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
            final Iterable comments = daoProvider.getInspectionCommentDao().getByInspection(inspectionId);
            // The list is presized to the DAO result's size, or 10 when that result is not a
            // Collection.
            final Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(comments, 10));

            for (final Object item : comments) {
                final InspectionComment comment = (InspectionComment) item;
                result.add(new InspectionCommentW(comment));
            }

            return (List) result;
        }
    }

    public InspectionCommentW(final InspectionComment inspectionComment_) {
        Intrinsics.checkNotNullParameter(inspectionComment_, "inspectionComment_");
        this.inspectionComment_ = inspectionComment_;
    }

    public final void delete() {
        // Forwards to the row's b(). This wrapper keeps its reference to the row afterwards.
        this.inspectionComment_.b();
    }

    public final String getText() {
        final String text = this.inspectionComment_.text;
        // Throws a NullPointerException if the row has no text, for example a row loaded with a
        // null text column.
        Intrinsics.checkNotNullExpressionValue(text, "inspectionComment_.text");
        return text;
    }

    public final long getTimestamp() {
        return this.inspectionComment_.timestamp;
    }

    public final boolean isFollowUpReason() {
        return this.inspectionComment_.isFollowUpReason;
    }
}
