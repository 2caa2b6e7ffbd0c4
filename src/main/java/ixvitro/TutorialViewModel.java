/*
 * Keeps the fixed list of eight tutorial pages and a LiveData holding the current one, starting at
 * the first. Next and previous look up the current page's index and step it, ignoring moves past
 * either end. Observers such as PageChangeHandler react to each change and use isFirstPage and
 * isLastPage to choose buttons. The index is saved to and restored from a Bundle so the page
 * survives process recreation.
 */
package ixvitro;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galsabex.android.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TutorialViewModel extends ViewModel {
    /**
     * Holds a TutorialViewModelCompanion instance, which declares no members.
     */
    public static final TutorialViewModelCompanion FACTORY = new TutorialViewModelCompanion((DefaultConstructorMarker) null);
    /**
     * Pages 4, 5 and 6 (flash, timer, camera selector) carry a HighlightArea; the others carry
     * null.
     */
    private final List pages;
    private final MutableLiveData pageState;

    public TutorialViewModel() {
        super();
        this.pageState = new MutableLiveData();
        List list = CollectionsKt.listOf(new TutorialPage(R.string.fct_intro_title, R.string.fct_intro_message, (HighlightArea)null), new TutorialPage(R.string.fct_zoom_control_title, R.string.fct_zoom_control_message, (HighlightArea)null), new TutorialPage(R.string.fct_one_touch_zoom_title, R.string.fct_one_touch_zoom_message, (HighlightArea)null), new TutorialPage(R.string.fct_exposure_control_title, R.string.fct_exposure_control_message, (HighlightArea)null), new TutorialPage(R.string.fct_flash_control_title, R.string.fct_flash_control_message, HighlightArea.FLASH_CONTROL), new TutorialPage(R.string.fct_timer_control_title, R.string.fct_timer_control_message, HighlightArea.TIMER_CONTROL), new TutorialPage(R.string.fct_camera_selector_title, R.string.fct_camera_selector_message, HighlightArea.CAMERA_SELECTOR), new TutorialPage(R.string.fct_outro_title, R.string.fct_outro_message, (HighlightArea)null));
        this.pages = list;
        // Set here so observers get page 0 at once and isFirstPage is true before any navigation.
        this.pageState.setValue((TutorialPage)this.pages.get(0));
    }

    public final void moveToNextPage() {
        // indexOf matches by reference. This works because pageState only ever holds elements of
        // pages.
        int nextIndex = CollectionsKt.indexOf(this.pages, this.pageState.getValue()) + 1;
        // On the last page, index 7 + 1 = 8 is not below the size of 8, so nothing changes.
        if (nextIndex >= this.pages.size()) {
            return;
        }
        this.pageState.setValue((TutorialPage)this.pages.get(nextIndex));
    }

    public final MutableLiveData getPageState() {
        return this.pageState;
    }

    public final void moveToPreviousPage() {
        int previousIndex = CollectionsKt.indexOf(this.pages, this.pageState.getValue()) - 1;
        // On page 0, 0 - 1 = -1, so nothing changes.
        if (previousIndex < 0) {
            return;
        }
        this.pageState.setValue((TutorialPage)this.pages.get(previousIndex));
    }

    public final boolean isFirstPage() {
        return Intrinsics.areEqual(this.pageState.getValue(), CollectionsKt.first(this.pages));
    }

    public final boolean isLastPage() {
        return Intrinsics.areEqual(this.pageState.getValue(), CollectionsKt.last(this.pages));
    }

    public final void restoreState(Bundle state) {
        if (state == null) {
            return;
        }
        // Falls back to 0 when the key is absent.
        int index = state.getInt("InspectionsListViewModel.currentPageIndex", 0);
        this.pageState.setValue((TutorialPage)this.pages.get(index));
    }

    public final void saveState(Bundle state) {
        Intrinsics.checkNotNullParameter(state, "outState");
        TutorialPage currentPage = (TutorialPage)this.pageState.getValue();
        // With no current page nothing is written, and a later restore falls back to page 0.
        if (currentPage != null) {
            // For example, on the timer page this stores 5.
            state.putInt("InspectionsListViewModel.currentPageIndex", this.pages.indexOf(currentPage));
        }
    }
}
