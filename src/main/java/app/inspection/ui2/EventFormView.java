/*
 * Wraps the inflated event_form layout, binds a FormPage into its FormPageView and drives the
 * ready-for-upload row. Callers bind a page with bindFormPageState. They then use the public
 * methods to set the switch, its enabled state, the complete marker and the form's read-only mode.
 * Switch changes are forwarded to every registered ToggleListener. Child views are looked up by id
 * on each access rather than kept, while the two label colors are resolved once, on first use.
 */
package app.inspection.ui2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galsabex.android.R;
import com.galsabex.formlib.views.FormPageListener;
import com.galsabex.formlib.views.FormPageView;
import com.galsabex.formlib.views.PageEdge;

import app.fragments.ListeningFragment;
import app.form.model.FormPage;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventFormView extends ListeningFragment implements FormPageListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Resolved on the first getDisabledColor call, so construction does not read resources;
     * disableReadySwitch is its only reader, as enableReadySwitch is for normalColor.
     */
    private final Lazy disabledColor;
    private final Lazy normalColor;
    private final Resources resources;
    private final View rootView;

    public EventFormView(LayoutInflater layoutInflater, Resources resources2, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(resources2, "resources");
        this.resources = resources2;
        // With attachToRoot false the parent only supplies layout params; the inflated view is not
        // added to it here.
        View inflate = layoutInflater.inflate(R.layout.event_form, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026                   false)");
        this.rootView = inflate;
        this.normalColor = LazyKt.lazy(new NormalTextColorResolver(this));
        this.disabledColor = LazyKt.lazy(new DisabledTextColorResolver(this));
    }

    private final int getDisabledColor() {
        return ((Number) this.disabledColor.getValue()).intValue();
    }

    private final int getNormalColor() {
        return ((Number) this.normalColor.getValue()).intValue();
    }

    /**
     * The delegate is set before the page, so FormPageListener callbacks from the page reach this
     * object; the two such handlers below only null-check their argument.
     */
    private final void bindFormPage(FormPage formPage) {
        getFormPageView().setDelegate(this);
        getFormPageView().setFormPage(formPage);
    }

    private final TextView getReadyLabel() {
        return (TextView) findView(R.id.readyForUploadLabel);
    }

    private final SwitchCompat getReadySwitch() {
        return (SwitchCompat) findView(R.id.readyForUploadSwitch);
    }

    @Override // app.fragments.ListeningFragment
    public View getRootView() {
        return this.rootView;
    }

    private final FormPageView getFormPageView() {
        return (FormPageView) findView(R.id.formPageView);
    }

    private final View getReadyParent() {
        return findView(R.id.readyForUploadParent);
    }

    private final View getCompleteMarker() {
        return findView(R.id.formCompleteMarker);
    }

    public final void uncheckReady() {
        getReadySwitch().setChecked(false);
    }

    public final void checkReady() {
        getReadySwitch().setChecked(true);
    }

    /**
     * The switch listener is attached only after the page is bound; before that, checkReady and
     * uncheckReady change the switch without notifying any ToggleListener.
     */
    public final void bindFormPageState(FormPage formPage) {
        Intrinsics.checkNotNullParameter(formPage, "formPage");
        bindFormPage(formPage);
        getReadySwitch().setOnCheckedChangeListener(this);
    }

    /**
     * Greys the label and blocks taps, but leaves the switch's checked state as it is.
     */
    public final void disableReadySwitch() {
        getReadyLabel().setTextColor(getDisabledColor());
        getReadySwitch().setEnabled(false);
    }

    public final void enableReadySwitch() {
        getReadyLabel().setTextColor(getNormalColor());
        getReadySwitch().setEnabled(true);
    }

    public final void hideCompleteMarker() {
        // Hides the marker but keeps its space in the layout.
        getCompleteMarker().setVisibility(View.INVISIBLE);
    }

    /**
     * INVISIBLE rather than GONE, so the row keeps its space in the layout, like the complete
     * marker.
     */
    public final void hideReadyParent() {
        getReadyParent().setVisibility(View.INVISIBLE);
    }

    /**
     * Both flags go to FormPageView.reload unchanged and in the same order.
     */
    public final void setFormState(boolean readOnly, boolean enable) {
        getFormPageView().reload(readOnly, enable);
    }

    public final void showCompleteMarker() {
        getCompleteMarker().setVisibility(View.VISIBLE);
    }

    public final void showReadyParent() {
        getReadyParent().setVisibility(View.VISIBLE);
    }

    /**
     * Fires for taps and, once bindFormPageState has registered this object, for checkReady and
     * uncheckReady too; every listener is cast to ToggleListener, so a listener of another type
     * throws ClassCastException.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Iterator it = getListeners().iterator();
        while (it.hasNext()) {
            ((ToggleListener) it.next()).onToggled(isChecked);
        }
    }

    /**
     * Edge and item-click callbacks from the page are accepted and do nothing beyond the null
     * check.
     */
    @Override
    public void onEdgeReached(PageEdge indexAvailability) {
        Intrinsics.checkNotNullParameter(indexAvailability, "indexAvailability");
    }

    @Override
    public void onItemClicked(String previousValueLabel) {
        Intrinsics.checkNotNullParameter(previousValueLabel, "previousValueLabel");
    }
}
