/*
 * Callbacks for taps on the range fields and for a chosen summary date.
 */
package app.uploadsummary;

import app.photo.LocalDate2;

public interface DatePickerListener {
    public void onToDateClick();

    public void onDateSelected(LocalDate2 date);

    public void onFromDateClick();
}
