/*
 * Events the mileage view wrapper sends to each registered listener: one for each of the six
 * buttons, plus odometer text edits.
 */
package app.dordetec;

import java.math.BigDecimal;

public interface MileageInputListener {
    void onMoveToPrevious();

    void onMoveBack();

    void onMoveForward();

    void onMoveToNextDay();

    void onCopy();

    void onDelete();

    void onOdometerChanged(BigDecimal odoStart, BigDecimal odoEnd);
}
