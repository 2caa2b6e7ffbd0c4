package mileage;

/**
 * Receives the mileage reminder's "Add Mileage" answer.
 */
public interface MileageReminderListener {
    void onAddMileage();
}
