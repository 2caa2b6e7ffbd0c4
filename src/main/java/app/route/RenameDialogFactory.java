/*
 * Creates RenameDialog instances with the starting name stored in their arguments under
 * "starting_name", the key the dialog reads.
 */
package app.route;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RenameDialogFactory {
    private RenameDialogFactory() {
    }

    public RenameDialogFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final RenameDialog newInstance(String startingName, RenameCallback delegate) {
        Intrinsics.checkNotNullParameter(startingName, "startingName");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        RenameDialog fragment = new RenameDialog();
        Bundle args = new Bundle();
        args.putString("starting_name", startingName);
        fragment.setArguments(args);
        // A Fragment delegate becomes the target fragment; any other delegate is not stored and is
        // reached at submit time only if it is the hosting activity.
        if (delegate instanceof Fragment) {
            fragment.setTargetFragment((Fragment)delegate, 0);
        }
        return fragment;
    }
}
