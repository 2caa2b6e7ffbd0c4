package app.mileage;

import app.photo.LocalDate2;

/**
 * Callbacks for the two ends of the date range.
 */
public interface DateRangeListener {
    void onFromDateSet(LocalDate2 localDate2);

    void onToDateSet(LocalDate2 localDate2);
}
