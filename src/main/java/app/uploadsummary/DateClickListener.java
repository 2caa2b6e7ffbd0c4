/*
 * Callback for a tap on a summary row, given that row's date.
 */
package app.uploadsummary;

import app.photo.LocalDate2;

public interface DateClickListener {
    public void onDateClick(LocalDate2 date);
}
