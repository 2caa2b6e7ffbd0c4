/*
 * Shows a mileage reminder whose Add Mileage button calls onAddMileage on the referenced object
 * when that object is a MileageReminderListener.
 */
package mileage;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.fragments.WeakRefFragment;

/**
 * Reminds the inspector to record the day's mileage; "Add Mileage" goes to the referenced
 * MileageReminderListener.
 */
public final class MileageReminderDialog extends WeakRefFragment {

    /**
     * No arguments are needed; the listener is found through the reference at click time.
     */
    public static MileageReminderDialog create() {
        return new MileageReminderDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not Now and cancelling only close the dialog, and the listener hears nothing.
        return new AlertDialog.Builder(requireContext())
                .setTitle("Mileage Tracking")
                .setMessage("Don't forget to record your mileage. Would you like to add it now?")
                .setPositiveButton("Add Mileage", (dialog, which) -> {
                    Object ref = getRef();
                    if (ref instanceof MileageReminderListener) {
                        ((MileageReminderListener) ref).onAddMileage();
                    }
                })
                .setNegativeButton("Not Now", null)
                .create();
    }
}
