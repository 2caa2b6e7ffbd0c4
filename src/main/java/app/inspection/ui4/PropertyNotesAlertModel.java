package app.inspection.ui4;

/**
 * Row model without data, shown by PropertyNotesAlertCell.
 */
public final class PropertyNotesAlertModel {
}
