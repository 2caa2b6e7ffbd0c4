package app.mileage;

import app.photo.LocalDate2;

/**
 * Screen operations driven by the mileage list state.
 */
public interface MileageListView {
    void setTrackingEnabled(boolean z);

    void showDeleteConfirm();

    void showEmptyState();

    void showFromDate(LocalDate2 localDate2);

    void showRecords();

    void showToDate(LocalDate2 localDate2);
}
