/*
 * Hosts the camera tutorial. It gets a TutorialViewModel scoped to itself, restores the page index
 * in onCreate and saves it in onSaveInstanceState. onCreateView builds a TutorialViewWrapper,
 * registers itself for its button clicks, and observes the view model's page LiveData through
 * PageChangeHandler to redraw each page. Next and back clicks move the view model's page; skip and
 * done both hand the activity a back press to leave.
 */
package ixvitro;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.galsabex.android.activities.FunctionObserver;

public final class IxviTroFragment extends Fragment implements TutorialNavigationListener {
    /**
     * Calling create on it returns a new fragment.
     */
    public static final ixvitro.TutorialFragmentFactory FACTORY = new ixvitro.TutorialFragmentFactory((DefaultConstructorMarker) null);
    /**
     * Built on first use, which is normally onCreate. It goes through ViewModelProvider, so the
     * same view model comes back across configuration changes.
     */
    private final Lazy viewModel = LazyKt.lazy(new TutorialViewModelInitializer(this));
    /**
     * Null until onCreateView runs; PageChangeHandler throws if it reads it earlier.
     */
    private TutorialViewWrapper viewWrapper;

    /**
     * Static accessors that let PageChangeHandler reach the private view model and wrapper.
     */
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
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Writes the current page index so restoreState can bring it back.
        getViewModel().saveState(outState);
    }

    @Override
    public void onNextClicked() {
        getViewModel().moveToNextPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and the view model keeps its first page.
        getViewModel().restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setHasOptionsMenu(true);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Assigned before the observer is attached, since the observer reads it through
        // viewWrapperOf.
        this.viewWrapper = new TutorialViewWrapper(inflater, resources, container);
        viewWrapper.register(this);
        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed. Each new view gets a fresh wrapper and a fresh observer.
        getViewModel().getPageState().observe(getViewLifecycleOwner(), new FunctionObserver(new PageChangeHandler(this)));
        TutorialViewWrapper wrapper = this.viewWrapper;
        if (wrapper == null) Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        return wrapper.getRootView();
    }

    @Override
    public void onDoneClicked() {
        // Done and skip leave in the same way, and do nothing if the fragment has no activity.
        androidx.activity.ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
        }
    }

    @Override
    public void onPreviousClicked() {
        getViewModel().moveToPreviousPage();
    }

    @Override
    public void onSkipClicked() {
        androidx.activity.ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
        }
    }
}
