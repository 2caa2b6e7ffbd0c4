/*
 * Screen for deleting all of the user's data. The delete button follows the consent check box. A
 * tap starts a purge on DataPurgeViewModel, whose purging state is observed and passed to
 * DeleteAllResultHandler. Progress dialog helpers keyed by one fragment tag are also reachable
 * through static methods from outside the class.
 */
package com.galsabex.android.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import dialogs.IndeterminateProgressDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.media.viewmodel.DataPurgeViewModel;

import com.galsabex.android.R;

/**
 * Lets the user delete all their data once they have ticked the consent box.
 */
public final class DeleteAllActivity extends AppCompatActivity {

    /**
     * Built lazily by DeleteAllViewModelInitializer on the first getViewModel call, which onCreate
     * makes.
     */
    private final Lazy viewModel = LazyKt.lazy(new DeleteAllViewModelInitializer(this));

    private final DataPurgeViewModel getViewModel() {
        return (DataPurgeViewModel) viewModel.getValue();
    }

    private final void dismissProgressDialog() {
        final DialogFragment dialog = findProgressDialog();

        // Does nothing when no dialog with the tag is present.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Looking up the tag first keeps repeated calls, and a dialog the FragmentManager restored
     * after recreation, from adding a second dialog.
     */
    private final void showProgressDialog() {
        IndeterminateProgressDialog dialog = findProgressDialog();

        if (dialog != null) {
            return;
        }

        dialog = IndeterminateProgressDialog.Companion.newInstance("Deleting, please wait...", false);
        dialog.show(getSupportFragmentManager(), "progress_dialog");
    }

    public static final void dismissProgressDialogOf(DeleteAllActivity activity) {
        activity.dismissProgressDialog();
    }

    public static final void showProgressDialogOf(DeleteAllActivity activity) {
        activity.showProgressDialog();
    }

    private final IndeterminateProgressDialog findProgressDialog() {
        final Fragment dialog = getSupportFragmentManager().findFragmentByTag("progress_dialog");

        if (dialog instanceof IndeterminateProgressDialog) {
            return (IndeterminateProgressDialog) dialog;
        }

        return null;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.delete_all_activity);

        final androidx.appcompat.app.ActionBar bar = getSupportActionBar();

        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }

        CheckBox checkbox = findViewById(R.id.consentCheckBox);

        DeleteAllActivity activity = this;

        // Each change of the check box sets the delete button's enabled state to match, so it is
        // enabled only while consent is ticked.
        checkbox.setOnCheckedChangeListener((button, checked) -> {
            activity.findViewById(R.id.deleteAllButton).setEnabled(checked);
        });

        androidx.lifecycle.LiveData purgingState = getViewModel().getPurgingState();

        DeleteAllResultHandler handler = new DeleteAllResultHandler(this);
        // Observing with this activity as owner delivers purge state only while it is started and
        // drops the observer when it is destroyed.
        purgingState.observe(this, new FunctionObserver(handler));

    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs; it only
     * starts the purge, and progress comes back through the observed state.
     */
    public final void onDeleteAllClick(View source) {
        Intrinsics.checkNotNullParameter(source, "source");

        getViewModel().startPurge();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // The matching item is handled as a back press and consumed; any other item falls through
        // to the default handling.
        if (item.getItemId() == 16908332) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
