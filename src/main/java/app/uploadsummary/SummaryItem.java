/*
 * Immutable row model for one summary date: a date that must not be null, plus open and follow-up
 * counts. SummaryViewHolder shows these counts as, for example, "(3) Open" and "(1) Follow-Up".
 */
package app.uploadsummary;

import app.photo.LocalDate2;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryItem {
    private final LocalDate2 date;
    private final int openCount;
    private final int followUpCount;

    public SummaryItem(LocalDate2 localDate2, int n, int n2) {
        Intrinsics.checkNotNullParameter(localDate2, "date");
        this.date = localDate2;
        this.openCount = n;
        this.followUpCount = n2;
    }

    public final LocalDate2 getDate() {
        return this.date;
    }

    public final int getOpenCount() {
        return this.openCount;
    }

    public final int getFollowUpCount() {
        return this.followUpCount;
    }
}
