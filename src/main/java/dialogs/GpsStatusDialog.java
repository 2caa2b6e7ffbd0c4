/*
 * Shows a fixed text for one GpsStatus value. Factory.newInstance stores the status by its enum
 * name in the arguments, and onCreateDialog turns that name back into the constant and picks the
 * text through describe.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.photo.GpsStatus;

/**
 * Explains the GPS status shown by the location status label.
 */
public final class GpsStatusDialog extends DialogFragment {
    /**
     * The private Factory constructor makes this the only factory instance.
     */
    public static final Factory Companion = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final GpsStatusDialog newInstance(GpsStatus status) {
            GpsStatusDialog dialog = new GpsStatusDialog();
            Bundle args = new Bundle();
            // The status is kept in the arguments as its name string; a null status fails here
            // with a NullPointerException.
            args.putString("status", status.name());
            dialog.setArguments(args);
            return dialog;
        }
    }

    static String describe(GpsStatus status) {
        switch (status) {
            case NOT_TRACKING:
                return "The location is not being tracked.";
            case DISABLED:
                return "GPS is disabled. Turn on location to tag photos with where they were taken.";
            case UNAVAILABLE:
                return "No GPS lock yet. Wait for the device to find its location.";
            case TOO_WEAK:
                return "The GPS signal is too weak to tag photos.";
            case VERY_WEAK:
                return "The GPS signal is very weak.";
            case WEAK:
                return "The GPS signal is weak.";
            // Every status not listed above gets the good-signal text.
            default:
                return "The GPS signal is good.";
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // valueOf throws when the stored name matches no constant.
        GpsStatus status = GpsStatus.valueOf(requireArguments().getString("status"));
        return new AlertDialog.Builder(requireContext())
                .setTitle("GPS Status")
                .setMessage(describe(status))
                .setPositiveButton("OK", null)
                .create();
    }
}
