/*
 * One-argument lambda that finishes the fragment's hosting activity when it receives
 * Boolean.FALSE.
 */
package app.camera;

import android.app.Activity;

import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FinishOnFalse extends Lambda implements l_2 {
    final InspectionFragment viewModel;

    FinishOnFalse(InspectionFragment $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    public final void onFinishRequested(Boolean p1) {
        Activity activity;
        // areEqual treats null as different from FALSE, so both TRUE and null leave the activity
        // running.
        if (Intrinsics.areEqual(p1, Boolean.FALSE)) {
            activity = this.viewModel.getActivity();
            // When getActivity returns null, nothing is finished and the call just returns.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public Object h(Object obj) {
        onFinishRequested((Boolean) obj);
        return Unit.INSTANCE;
    }
}
