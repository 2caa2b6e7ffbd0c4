/*
 * Shows the camera report that CameraInfoViewModel builds and lets the user email it. The view
 * model loads the text in onCreate. onCreateView builds a CameraInfoView and registers the
 * fragment as its listener. onViewCreated observes the view model's LiveData so that each new text
 * value reaches that view. Clicks on the email button come back through sendEmail, which sends the
 * text the LiveData currently holds.
 */
package app.camerainfo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.photo.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import com.galsabex.android.activities.FunctionObserver;

public final class CameraInfoFragment extends Fragment implements CameraInfoActionListener {
    public static final CameraInfoFactory Companion = new CameraInfoFactory(null);
    /**
     * Resolved on first use through a ViewModelProvider scoped to this fragment.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new CameraInfoViewModelProvider(this));
    private CameraInfoView viewWrapper;

    // Lets the observer lambda reach the view wrapper
    public static final CameraInfoView viewWrapperOf(CameraInfoFragment fragment) {
        return fragment.viewWrapper;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Observing with getViewLifecycleOwner() ties updates to that owner's lifecycle, so text is set only while it
        // is active.
        getViewModel().getInfoLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new SetTextAction(this)));
    }

    @Override
    public void sendEmail() {
        AppUtils appUtils = AppUtils.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Reads the text stored by loadCameraInfo, which onCreate runs before the view, and so any
        // click, exists.
        String value = (String) getViewModel().getInfoLiveData().getValue();
        appUtils.sendSupportEmail(requireContext, value);
    }

    private final CameraInfoViewModel getViewModel() {
        return (CameraInfoViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onCreateView; the LiveData keeps the result and hands it to the observer
        // once onViewCreated registers it and the view lifecycle is active.
        getViewModel().loadCameraInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        viewWrapper = new CameraInfoView(inflater, resources, container);
        viewWrapper.register(this);

        CameraInfoView viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        return viewWrapper.getRootView();
    }
}
