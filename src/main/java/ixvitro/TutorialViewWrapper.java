/*
 * Inflates the tutorial layout and sends clicks from its four buttons to every registered
 * TutorialNavigationListener. bindPage fills the title and message, covers all three control
 * overlays, then uncovers the one the page highlights. The show and hide methods toggle the back
 * button and swap next with done. IxviTroFragment builds one per view, registers itself, and
 * drives it through PageChangeHandler.
 */
package ixvitro;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsabex.android.R;

import java.util.Iterator;

import app.fragments.ListeningFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TutorialViewWrapper extends ListeningFragment implements View.OnClickListener {
    private final LayoutInflater layoutInflater;
    private final Resources resources;
    private final View rootView;

    public TutorialViewWrapper(LayoutInflater inflater,
                               Resources resources,
                               ViewGroup container) {
        super();
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.layoutInflater = inflater;
        this.resources = resources;
        // attachToRoot is false because the fragment returns this view from onCreateView and the
        // framework attaches it. container only supplies layout parameters.
        View view = this.layoutInflater.inflate(R.layout.fast_camera_tutorial, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026                   false)");
        this.rootView = view;
        // All four buttons share this listener; onClick tells them apart.
        Iterator iterator = CollectionsKt.listOf(this.getSkipButton(), this.getDoneButton(), this.getNextButton(), this.getBackButton()).iterator();
        while (iterator.hasNext()) {
            Button it = (Button)iterator.next();
            it.setOnClickListener(this);
        }
    }

    /**
     * Each getter calls findView on every access rather than caching the view.
     */
    private Button getBackButton() {
        return (Button)this.findView(R.id.backButton);
    }

    private Button getDoneButton() {
        return (Button)this.findView(R.id.doneButton);
    }

    private View getCameraSelectorHighlight() {
        return this.findView(R.id.highlightAreaCameraSelector);
    }

    private View getFlashControlHighlight() {
        return this.findView(R.id.highlightAreaFlashControl);
    }

    private View getTimerControlHighlight() {
        return this.findView(R.id.highlightAreaTimerControl);
    }

    private TextView getMessageLabel() {
        return (TextView)this.findView(R.id.messageLabel);
    }

    private Button getNextButton() {
        return (Button)this.findView(R.id.nextButton);
    }

    private Button getSkipButton() {
        return (Button)this.findView(R.id.skipButton);
    }

    private TextView getTitleLabel() {
        return (TextView)this.findView(R.id.titleLabel);
    }

    /**
     * GONE also frees the button's space in the layout.
     */
    public final void hideBackButton() {
        this.getBackButton().setVisibility(View.GONE);
    }

    public final void bindPage(TutorialPage pageModel) {
        Intrinsics.checkNotNullParameter(pageModel, "pageModel");
        // getHighlight holds the title string the page was built with.
        this.getTitleLabel().setText(pageModel.getHighlight());
        this.getMessageLabel().setText(pageModel.getMessageRes());
        // All overlays are reset to visible first, so the area the previous page uncovered is
        // covered again. For example, moving from the flash page to the timer page makes all three
        // visible, then only the timer overlay invisible.
        Iterator iterator = CollectionsKt.listOf(this.getFlashControlHighlight(), this.getTimerControlHighlight(), this.getCameraSelectorHighlight()).iterator();
        while (iterator.hasNext()) {
            View it = (View)iterator.next();
            it.setVisibility(View.VISIBLE);
        }
        // The area of the highlighted control is left uncovered.
        ixvitro.HighlightArea highlight = pageModel.getTitleRes();
        if (highlight != null) {
            // INVISIBLE keeps the overlay's space in the layout while showing the control beneath.
            this.findView(HighlightAreaMapper.getHighlightViewId(highlight)).setVisibility(View.INVISIBLE);
        }
    }

    public final void showBackButton() {
        this.getBackButton().setVisibility(View.VISIBLE);
    }

    public final void showDoneButton() {
        // Next and done are swapped so that exactly one of them shows.
        this.getNextButton().setVisibility(View.GONE);
        this.getDoneButton().setVisibility(View.VISIBLE);
    }

    public final void showNextButton() {
        this.getDoneButton().setVisibility(View.GONE);
        this.getNextButton().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        Iterator iterator;
        // Each branch compares the clicked view with a freshly looked-up button. A view matching
        // none of them notifies no one.
        if (Intrinsics.areEqual(view, this.getSkipButton())) {
            // Every registered listener is told, in the order getListeners iterates them.
            iterator = this.getListeners().iterator();
            while (iterator.hasNext()) {
                TutorialNavigationListener listener = (TutorialNavigationListener)iterator.next();
                listener.onSkipClicked();
            }
        }  else if (Intrinsics.areEqual(view, this.getNextButton())) {
            iterator = this.getListeners().iterator();
            while (iterator.hasNext()) {
                TutorialNavigationListener listener = (TutorialNavigationListener)iterator.next();
                listener.onNextClicked();
            }
        }  else if (Intrinsics.areEqual(view, this.getBackButton())) {
            iterator = this.getListeners().iterator();
            while (iterator.hasNext()) {
                TutorialNavigationListener listener = (TutorialNavigationListener)iterator.next();
                listener.onPreviousClicked();
            }
        }  else if (Intrinsics.areEqual(view, this.getDoneButton())) {
            iterator = this.getListeners().iterator();
            while (iterator.hasNext()) {
                TutorialNavigationListener listener = (TutorialNavigationListener)iterator.next();
                listener.onDoneClicked();
            }
        }
    }

    @Override
    public View getRootView() {
        // Inflated once in the constructor; the same view is returned on every call.
        return this.rootView;
    }
}
