package app.fragments;

import android.content.Context;
import android.view.View;

import app.collections.n_2;

public abstract class ViewFragment implements RootViewProvider {

    /**
     * Find a view in the root view
     *
     * @param viewId int
     * @return View
     */
    public View findView(int viewId) {
        // n_2.e fails when no view with this ID exists under the root.
        View view = getRootView().findViewById(viewId);
        n_2.e(view, "rootView.findViewById(viewId)");
        return view;
    }

    /**
     * Requires the root view to exist already.
     */
    public Context getHostContext() {
        Context context = getRootView().getContext();
        n_2.e(context, "rootView.context");
        return context;
    }
}
