/*
 * Kinds of InfoCell rows. InfoCell picks each title by ordinal, so declaration order matters.
 */
package app.inspection.ui4;

public enum InfoType {
    INSPECTION_ID,
    CLIENT,
    LOAN_NUMBER,
    CLIENT_ORDER_NUMBER,
    WORK_CODE,
    ADDRESS,
    OWNER,
    WINDOW_START_DATE,
    TIME_OF_DAY_WINDOW,
    EXCLUDED_DAYS,
    DUE_DATE,
    MORTGAGE_COMPANY,
    PRICE,
    VACANT,
    PHOTOS_REQUIRED,
    LATITUDE,
    LONGITUDE
}
