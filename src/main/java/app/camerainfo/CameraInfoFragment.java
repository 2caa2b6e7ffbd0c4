package app.camerainfo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.j0_2;

import app.photo.AppUtils;

import app.collections.Intrinsics;

import core.Lazy;
import core.LazyKt;

public final class CameraInfoFragment extends j0_2 implements CameraInfoActionListener {
    /**
     * Static factory entry point; createFragment builds a new fragment.
     */
    public static final CameraInfoFactory Companion = new CameraInfoFactory(null);
    /**
     * The view model is resolved on first use, not when the fragment is constructed.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new CameraInfoViewModelProvider(this));
    private CameraInfoView viewWrapper;

    // Lets the observer lambda reach the view wrapper
    public static final CameraInfoView viewWrapperOf(CameraInfoFragment fragment) {
        return fragment.viewWrapper;
    }

    @Override
    public void D3(View view, Bundle savedInstanceState) {
        Intrinsics.f(view, "view");
        // Observing with I2() ties updates to that owner's lifecycle, so text is set only while it
        // is active.
        getViewModel().getInfoLiveData().f(I2(), new FunctionObserver(new SetTextAction(this)));
    }

    @Override
    public void sendEmail() {
        AppUtils appUtils = AppUtils.INSTANCE;
        Context requireContext = h4();
        Intrinsics.e(requireContext, "requireContext()");
        // Sends whatever info text is current; it may be null before loading finishes.
        String value = (String) getViewModel().getInfoLiveData().e();
        appUtils.sendSupportEmail(requireContext, value);
    }

    private final CameraInfoViewModel getViewModel() {
        return (CameraInfoViewModel) viewModelLazy.getValue();
    }

    /**
     * Loading starts at creation, so the text is built once per fragment creation.
     */
    @Override
    public void e3(Bundle bundle) {
        super.e3(bundle);
        getViewModel().loadCameraInfo();
    }

    @Override
    public View i3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");

        Resources resources = z2();
        Intrinsics.e(resources, "resources");
        // Must be created before any observer callback, which reads it through viewWrapperOf.
        viewWrapper = new CameraInfoView(inflater, resources, container);
        // Registers this fragment so the email button calls sendEmail.
        viewWrapper.register(this);

        CameraInfoView viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.o("viewWrapper");
            viewWrapper = null;
        }
        return viewWrapper.getRootView();
    }
}
