/*
 * Kinds of placeholder, in an order that matters, because DynamicValueMapper switches on each
 * constant's ordinal.
 */
package app.form.logic;

public enum DynamicValueType {
    CURRENT_LOCAL_DATE,
    CURRENT_LOCAL_TIME,
    CURRENT_LOCAL_DATE_TIME,
    CURRENT_DATE_TIME,
    VALUE,
    VALUE_LABEL,
    REPEATABLE_INSTANCE_VALUE,
    REPEATABLE_INSTANCE_LABEL,
    REPEATABLE_VALUE
}
