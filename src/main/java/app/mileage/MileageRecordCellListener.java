/*
 * One listener type covering both record-row and button callbacks, so the adapter can hand the
 * same object to either cell.
 */
package app.mileage;

import app.cells.ButtonClickListener;

public interface MileageRecordCellListener extends RecordRowListener, ButtonClickListener {
}
