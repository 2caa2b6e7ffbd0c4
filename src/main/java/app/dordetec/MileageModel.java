/*
 * Read-only state the view wrapper draws from, implemented by MileageViewModel. A null means no
 * selected date, no matching record or no reading, and the has methods decide which buttons are
 * enabled.
 */
package app.dordetec;

import app.photo.LocalDate2;

import java.math.BigDecimal;

public interface MileageModel {
    public BigDecimal getPreviousMileage();

    public BigDecimal getCurrentMileage();

    public LocalDate2 getSelectedDate();

    public boolean hasPreviousMileage();

    public boolean hasNextRecord();

    public boolean hasCurrentRecord();

    public LocalDate2 getPreviousDate();

    public boolean hasPreviousRecord();

    public BigDecimal getCurrentStart();

    public BigDecimal getCurrentEnd();
}
