/*
 * Implemented by the hosting activity to receive a date chosen in the summary.
 */
package app.uploadsummary;

import app.photo.LocalDate2;

public interface DateSelectionHost {
    public void onSummaryDateSelected(LocalDate2 date);
}
