/*
 * Callback an activity implements to learn that form-file migration has finished.
 */
package app.migration;

public interface MigrationListener {

    void onMigrationComplete();
}
