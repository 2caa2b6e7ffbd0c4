/*
 * Callback through which a hosting activity receives a date to open.
 */
package app.mileage;

import app.photo.LocalDate2;

public interface DatePickerHost {

    void onDateChosen(LocalDate2 date);
}
