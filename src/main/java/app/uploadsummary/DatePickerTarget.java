/*
 * Which end of the date range an open picker dialog will set.
 */
package app.uploadsummary;

public enum DatePickerTarget {
    FROM,
    TO;

    private DatePickerTarget() {
    }
}
