/*
 * Screen callbacks for the mileage list: tracking switch, both date pickers, record opening and
 * context selection.
 */
package app.mileage;

import app.photo.LocalDate2;

public interface MileageListView {
    void setTrackingEnabled(boolean z);

    void showFromDatePicker();

    void showToDatePicker();

    void openRecord(LocalDate2 localDate2);

    void showRecords();

    void setContextRecord(LocalDate2 localDate2);
}
