package app.fragments;

import android.view.View;

/**
 * Provides a root view.
 */
public interface RootViewProvider {
    /**
     * Callers below assume this is non-null.
     */
    View getRootView();
}
