package app.mileage;

import app.photo.LocalDate2;

/**
 * Callbacks for a record row that is tapped or long-pressed (its context menu).
 */
public interface RecordRowListener {
    void onRecordClicked(LocalDate2 localDate2);

    void onRecordLongPressed(LocalDate2 localDate2);
}
