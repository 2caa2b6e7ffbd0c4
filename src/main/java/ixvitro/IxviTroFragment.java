package ixvitro;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.u_2;
import androidx.fragment.app.j0_2;

import app.collections.n_2;

public final class IxviTroFragment extends j0_2 implements TutorialNavigationListener {
    public static final ixvitro.TutorialFragmentFactory FACTORY = new ixvitro.TutorialFragmentFactory((u6.i_2) null);
    /**
     * Created lazily on first access, not in the constructor.
     */
    private final i6.h_2 viewModel = i6.i_2.a(new TutorialViewModelInitializer(this));
    private TutorialViewWrapper viewWrapper;

    public static final TutorialViewModel viewModelOf(IxviTroFragment fragment) {
        return fragment.getViewModel();
    }

    public static final TutorialViewWrapper viewWrapperOf(IxviTroFragment fragment) {
        return fragment.viewWrapper;
    }

    private ixvitro.TutorialViewModel getViewModel() {
        return (TutorialViewModel) viewModel.getValue();
    }

    @Override
    public void A3(Bundle outState) {
        n_2.f(outState, "outState");
        super.A3(outState);
        getViewModel().saveState(outState);
    }

    @Override
    public void onNextClicked() {
        getViewModel().moveToNextPage();
    }

    /**
     * Restores the page index before the view exists; a null bundle keeps the first page.
     */
    @Override
    public void e3(Bundle savedInstanceState) {
        super.e3(savedInstanceState);
        getViewModel().restoreState(savedInstanceState);
    }

    @Override
    public View i3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        n_2.f(inflater, "inflater");
        r4(true);
        Resources resources = z2();
        n_2.e(resources, "resources");
        this.viewWrapper = new TutorialViewWrapper(inflater, resources, container);
        viewWrapper.register(this);
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed and resume
        // for a recreated view.
        getViewModel().getPageState().f(I2(), new ixvitro.FunctionObserver(new PageChangeHandler(this)));
        TutorialViewWrapper wrapper = this.viewWrapper;
        if (wrapper == null) n_2.o("viewWrapper");
        return wrapper.getRootView();
    }

    @Override
    public void onDoneClicked() {
        androidx.activity.l_2 activity = X1();
        if (activity != null) {
            u_2 dispatcher = activity.w();
            if (dispatcher != null) {
                dispatcher.g();
            }
        }
    }

    @Override
    public void onPreviousClicked() {
        getViewModel().moveToPreviousPage();
    }

    @Override
    public void onSkipClicked() {
        androidx.activity.l_2 activity = X1();
        if (activity != null) {
            u_2 dispatcher = activity.w();
            if (dispatcher != null) {
                dispatcher.g();
            }
        }
    }
}
