package app.fragments;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewFragment implements RootViewProvider {

    /**
     * Find a view in the root view
     *
     * @param viewId int
     * @return View
     */
    public View findView(int viewId) {
        // Intrinsics.checkNotNullExpressionValue fails when no view with this ID exists under the root.
        View view = getRootView().findViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(viewId)");
        return view;
    }

    /**
     * Requires the root view to exist already.
     */
    public Context getHostContext() {
        Context context = getRootView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
        return context;
    }
}
