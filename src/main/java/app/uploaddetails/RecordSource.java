/*
 * Names the data-source type the details list reads and adds nothing to DataSource.
 */
package app.uploaddetails;

import app.cells.DataSource;

public interface RecordSource extends DataSource {
}
