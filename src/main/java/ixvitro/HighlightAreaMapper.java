/*
 * Turns a HighlightArea into the id of the overlay view that covers that control, so
 * TutorialViewWrapper can find and uncover it.
 */
package ixvitro;

import com.galsabex.android.R;
import kotlin.NoWhenBranchMatchedException;

public final class HighlightAreaMapper {

    public static final int getHighlightViewId(ixvitro.HighlightArea area) {
        return mapHighlightToViewId(area);
    }

    /**
     * Each constant has its own overlay id in the layout.
     */
    private static final int mapHighlightToViewId(HighlightArea area) {
        int viewId;
        switch(area) {
            case FLASH_CONTROL : viewId = R.id.highlightAreaFlashControl;
                break;
            case TIMER_CONTROL : viewId = R.id.highlightAreaTimerControl;
                break;
            case CAMERA_SELECTOR : viewId = R.id.highlightAreaCameraSelector;
                break;
            // The three cases cover every constant. A null area never gets here, because switching
            // on null throws NullPointerException first.
            default : throw new NoWhenBranchMatchedException();
        }
        return viewId;
    }
}
