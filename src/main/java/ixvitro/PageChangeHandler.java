/*
 * Invoked through h with each TutorialPage the view model's LiveData emits, via the
 * FunctionObserver set up in IxviTroFragment.onCreateView. It binds the page's text and highlight
 * to the fragment's wrapper, then picks the back and next/done buttons from the view model's first
 * and last checks.
 */
package ixvitro;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Updates the tutorial view whenever the current page changes.
final class PageChangeHandler extends Lambda implements t6.l_2 {
    final IxviTroFragment fragment;

    PageChangeHandler(IxviTroFragment fragment) {
        // Arity 1: h takes one argument.
        super(1);
        this.fragment = fragment;
    }

    /**
     * The first and last checks read the view model's current value, not it. For the eight pages:
     * on page 0 back is hidden and next shown; on page 7 back is shown and done replaces next; in
     * between both back and next show.
     */
    public final void onPageChanged(TutorialPage it) {
        TutorialViewWrapper wrapper = ixvitro.IxviTroFragment.viewWrapperOf(fragment);
        // Throws if the page arrives before onCreateView has assigned the wrapper.
        if (wrapper == null) Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        wrapper.bindPage(it);
        if (ixvitro.IxviTroFragment.viewModelOf(fragment).isFirstPage()) {
            TutorialViewWrapper backWrapper = ixvitro.IxviTroFragment.viewWrapperOf(fragment);
            if (backWrapper == null) Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            backWrapper.hideBackButton();
        } else {
            TutorialViewWrapper backWrapper = ixvitro.IxviTroFragment.viewWrapperOf(fragment);
            if (backWrapper == null) Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            backWrapper.showBackButton();
        }
        if (ixvitro.IxviTroFragment.viewModelOf(fragment).isLastPage()) {
            TutorialViewWrapper nextWrapper = ixvitro.IxviTroFragment.viewWrapperOf(fragment);
            if (nextWrapper == null) Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            nextWrapper.showDoneButton();
        } else {
            TutorialViewWrapper nextWrapper = ixvitro.IxviTroFragment.viewWrapperOf(fragment);
            if (nextWrapper == null) Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            nextWrapper.showNextButton();
        }
    }

    @Override
    public Object h(Object obj) {
        TutorialPage page = (TutorialPage) obj;
        onPageChanged(page);
        // Returns Unit because h must return an Object.
        return Unit.INSTANCE;
    }
}
