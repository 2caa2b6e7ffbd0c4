/*
 * Hosts the form-file migration screen. On creation it fetches a lazily built MigrationViewModel
 * and starts the migration. When its view is created it builds a MigrationScreenView and then
 * observes the view model's message and completion LiveData. Message text reaches the screen label
 * through MessageTextUpdater, and a true completion value goes to the activity when the activity
 * implements MigrationListener. The view wrapper is shared with the observer classes through
 * static accessors, and both observers are registered only after it is set.
 */
package app.migration;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class MigrationFragment extends Fragment {

    /**
     * Resolves the view model on the first getValue through MigrationViewModelInitializer, so the
     * provider is not touched during construction.
     */
    private final Lazy viewModelLazy;

    /**
     * Null until onCreateView assigns it. MessageTextUpdater reads it through getViewWrapper.
     */
    private MigrationScreenView viewWrapper;

    /**
     * Static bridge that lets CompletionObserver reach the private lookup. It returns null when
     * there is no listener activity.
     */
    public static final MigrationListener getMigrationListener(final MigrationFragment nFragment) {
        return nFragment.findMigrationListener();
    }

    public static final MigrationScreenView getViewWrapper(final MigrationFragment nFragment) {
        return nFragment.viewWrapper;
    }

    public MigrationFragment() {
        super();
        this.viewModelLazy = LazyKt.lazy(new MigrationViewModelInitializer(this));
    }

    /**
     * A detached fragment has a null activity, which fails instanceof. That case, like an activity
     * that does not implement MigrationListener, yields null.
     */
    private final MigrationListener findMigrationListener() {
        final FragmentActivity activity = getActivity();
        final MigrationListener listener;
        if (activity instanceof MigrationListener) {
            listener = (MigrationListener) activity;
        } else {
            listener = null;
        }
        return listener;
    }

    private final MigrationViewModel resolveViewModel() {
        return (MigrationViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider hands back the same view model across configuration changes, and
        // startMigration ignores repeat calls. Recreating the fragment therefore does not start
        // the migration twice.
        final MigrationViewModel viewModel = resolveViewModel();
        final Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        viewModel.startMigration(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        this.viewWrapper = new MigrationScreenView(inflater, resources, container);

        final LiveData messageLiveData = resolveViewModel().getMessageLiveData();
        // Observers are tied to the view's lifecycle rather than the fragment's, so updates stop
        // when the view is destroyed even if the fragment lives on.
        final LifecycleOwner messageViewLifecycleOwner = getViewLifecycleOwner();
        final Function1 messageTextUpdater = new MessageTextUpdater(this);
        final Observer messageObserver = new FunctionObserver(messageTextUpdater);
        // LiveData delivers the latest posted value once the view lifecycle is started. A message
        // posted before the view existed is still shown.
        messageLiveData.observe(messageViewLifecycleOwner, messageObserver);

        final LiveData completionLiveData = resolveViewModel().getCompletionLiveData();
        final LifecycleOwner completionViewLifecycleOwner = getViewLifecycleOwner();
        final Function1 completionObserver = new CompletionObserver(this);
        final Observer completionObserverFn = new FunctionObserver(completionObserver);
        completionLiveData.observe(completionViewLifecycleOwner, completionObserverFn);

        final MigrationScreenView migrationScreenView = this.viewWrapper;
        if (migrationScreenView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        return migrationScreenView.getRootView();
    }
}
