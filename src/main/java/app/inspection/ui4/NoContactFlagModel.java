package app.inspection.ui4;

/**
 * Row model without data, shown by NoContactFlagCell.
 */
public final class NoContactFlagModel {
}
