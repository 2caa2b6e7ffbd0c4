/*
 * Cell data source that also exposes its from and to dates.
 */
package app.uploadsummary;

import app.cells.DataSource;
import app.photo.LocalDate2;

public interface DateRangeProvider
extends DataSource {
    public LocalDate2 getFromDate();

    public LocalDate2 getToDate();
}
