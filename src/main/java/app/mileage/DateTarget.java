/*
 * Names which range bound, start or end, a picked date replaces.
 */
package app.mileage;

public enum DateTarget {
    FROM,
    TO
}
