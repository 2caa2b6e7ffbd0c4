/*
 * Ties scrolling to navigation: every scroll callback, whatever its dx and dy, makes the
 * FormPageView recompute its navigation state.
 */
package com.galsabex.formlib.views;

import androidx.recyclerview.widget.RecyclerView;

public final class FormPageScrollListener extends RecyclerView.OnScrollListener {

    final FormPageView formPageView;

    FormPageScrollListener(FormPageView formPageView) {
        super();
        this.formPageView = formPageView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        formPageView.updateNavigation();
    }
}
