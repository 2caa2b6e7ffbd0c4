package app.inspection.ui4;

/**
 * Row model without data, shown by RushFlagCell.
 */
public final class RushFlagModel {
}
