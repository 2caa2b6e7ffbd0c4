/*
 * Data source for the mileage list, plus its date range and tracking flag.
 */
package app.mileage;

import app.cells.DataSource;
import app.photo.LocalDate2;

public interface MileageListState extends DataSource {
    LocalDate2 getFromDate();

    LocalDate2 getToDate();

    boolean isMileageTrackingEnabled();
}
