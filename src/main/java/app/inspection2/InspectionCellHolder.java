/*
 * Binds one InspectionW to a row of the overlapping-inspections list and forwards a tap on the row
 * to a selection listener. Each child view is resolved by its finder the first time its getter
 * runs, and Kotlin's lazy caches it for later binds of a recycled holder. bindInspection stores
 * the model for onClick, then sets each label's text, visibility and colour from it.
 * setSyncConnection must have been called for a tap to do anything; otherwise onClick returns
 * without notifying anyone.
 */
package app.inspection2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cells.CellBinder;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Form;
import com.galsabex.android.model.activerecord.InspectionW;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.labels.BaseViewHolder;
import app.photo.AppUtils;
import app.inspections.store.AppPreferences;

public final class InspectionCellHolder extends BaseViewHolder implements CellBinder, View.OnClickListener {
    /**
     * Receives onInspectionSelected when the row is tapped; while it is null, taps are ignored.
     */
    private InspectionSelectionListener2 syncConnection;
    /**
     * The model from the most recent bindInspection; onClick reads it, so a tap before the first
     * bind does nothing.
     */
    private InspectionW inspection;
    /**
     * Each Lazy in this block runs its finder once, on first access, and returns the cached view
     * after that.
     */
    private final Lazy statusIcon = LazyKt.lazy(new StatusIconFinder(this));
    private final Lazy address = LazyKt.lazy(new AddressLabelFinder(this));
    private final Lazy client = LazyKt.lazy(new ClientLabelFinder(this));
    private final Lazy orderIdValue = LazyKt.lazy(new OrderIdValueFinder(this));
    private final Lazy clientOrderNumberValue = LazyKt.lazy(new ClientOrderNumberFinder(this));
    private final Lazy workCode = LazyKt.lazy(new WorkCodeLookup(this));
    /**
     * Format string from R.string.due__, filled with the formatted due date in bindInspection; it
     * is read once here instead of on every bind.
     */
    private final String dueFormat;
    private final Lazy missingFormWarningLabel = LazyKt.lazy(new MissingFormWarningLabelFinder(this));
    private final Lazy cancelledWarningLabel = LazyKt.lazy(new CancelledWarningLabelFinder(this));
    private final Lazy newWarningLabel = LazyKt.lazy(new NewWarningLabelFinder(this));
    private final Lazy rushWarningLabel = LazyKt.lazy(new RushWarningLabelFinder(this));
    private final Lazy followUpWarningLabel = LazyKt.lazy(new FollowUpWarningLabelFinder(this));
    private final Lazy dayOfTimeRestrictionLabel = LazyKt.lazy(new DayOfTimeRestrictionLabelFinder(this));
    private final Lazy dueDateLabel = LazyKt.lazy(new DueDateFinder(this));
    private final Lazy imageCountLabel = LazyKt.lazy(new ImageCountFinder(this));
    private final Lazy missingLabelFlag = LazyKt.lazy(new ImageErrorFinder(this));
    /**
     * Settings source whose isTagFollowUps flag decides whether follow-up inspections show their
     * tag.
     */
    private final Lazy dataProvider = LazyKt.lazy(new SettingsFinder(this));

    public InspectionCellHolder(ViewGroup parent) {
        super(parent, R.layout.overlapping_inspections_cell);
        Intrinsics.checkNotNullParameter(parent, "parent");
        String string = this.getContext().getResources().getString(R.string.due__);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.due__)");
        this.dueFormat = string;
        // The whole row is the click target; a tap is routed to onClick below.
        itemView.setOnClickListener(this);
    }

    /**
     * Formats with pattern "LLL d" in Locale.US: an English month abbreviation, then the day
     * without zero padding, so the fifth day of a month renders as the abbreviation followed by 5.
     * A null date gives null, which still reaches String.format in bindInspection; the label is
     * made INVISIBLE in that case.
     */
    private final String formatDate(LocalDate d) {
        String fixedDateFormat;
        if (d == null) {
            return null;
        } else {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("LLL d", Locale.US);
            fixedDateFormat = d.format(formatter);
        }

        return fixedDateFormat;
    }

    private final TextView getAddressView() {
        Object obj = this.address.getValue();
        // Each view getter unwraps its Lazy and throws right away if the finder returned null, for
        // example when the layout lacks that view id.
        Intrinsics.checkNotNullExpressionValue(obj, "<get-address>(...)");
        return (TextView)obj;
    }

    private final TextView getCancelledWarningLabel() {
        Object obj = this.cancelledWarningLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-cancelledWarningLabel>(...)");
        return (TextView)obj;
    }

    private final TextView getClientView() {
        Object obj = this.client.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-client>(...)");
        return (TextView)obj;
    }

    private final TextView getClientOrderNumberView() {
        Object obj = this.clientOrderNumberValue.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-clientOrderNumberValue>(...)");
        return (TextView)obj;
    }

    private final TextView getDayOfTimeRestrictionLabel() {
        Object obj = this.dayOfTimeRestrictionLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-dayOfTimeRestrictionLabel>(...)");
        return (TextView)obj;
    }

    private final TextView getDueDateLabel() {
        Object obj = this.dueDateLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-dueDateLabel>(...)");
        return (TextView)obj;
    }

    private final TextView getFollowUpWarningLabel() {
        Object obj = this.followUpWarningLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-followUpWarningLabel>(...)");
        return (TextView)obj;
    }

    private final TextView getImageCountLabel() {
        Object obj = this.imageCountLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-imageCountLabel>(...)");
        return (TextView)obj;
    }

    private final TextView getMissingFormWarningLabel() {
        Object obj = this.missingFormWarningLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-missingFormWarningLabel>(...)");
        return (TextView)obj;
    }

    private final TextView getMissingLabelFlag() {
        Object obj = this.missingLabelFlag.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-missingLabelFlag>(...)");
        return (TextView)obj;
    }

    private final TextView getNewWarningLabel() {
        Object obj = this.newWarningLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-newWarningLabel>(...)");
        return (TextView)obj;
    }

    private final TextView getOrderIdValue() {
        Object obj = this.orderIdValue.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-orderIdValue>(...)");
        return (TextView)obj;
    }

    private final TextView getRushWarningLabel() {
        Object obj = this.rushWarningLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-rushWarningLabel>(...)");
        return (TextView)obj;
    }

    private final AppPreferences getDataProvider() {
        return (AppPreferences)this.dataProvider.getValue();
    }

    private final ImageView getStatusIcon() {
        Object obj = this.statusIcon.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-statusIcon>(...)");
        return (ImageView)obj;
    }

    private final TextView getWorkCodeView() {
        Object obj = this.workCode.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-workCode>(...)");
        return (TextView)obj;
    }

    @Override
    public void bind(Object model) {
        // Generic CellBinder entry point. A model that is not an InspectionW is ignored, and
        // whatever was bound before stays on screen.
        Intrinsics.checkNotNullParameter(model, "model");
        InspectionW inspection = null;
        if (model instanceof InspectionW) {
            inspection = (InspectionW)model;
        } else {
            inspection = null;
        }
        if (inspection == null) {
            return;
        }
        this.bindInspection(inspection);
    }

    /**
     * InspectionCellAdapter calls this right after it creates the holder; passing null turns click
     * forwarding off.
     */
    public final void setSyncConnection(InspectionSelectionListener2 observer) {
        this.syncConnection = observer;
    }

    public final void bindInspection(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        // Stored first, so a tap always acts on the most recently bound inspection.
        this.inspection = inspection;

        // Counted up front; the count decides whether the photo badge at the end of this method is
        // shown.
        int pendingEvents = inspection.countPendingPhotos();
        this.getStatusIcon().setImageResource(StatusIcons.getStatusIconResource(inspection));

        if (inspection.hasPhotosOrLabels()) {
            this.getMissingLabelFlag().setVisibility(View.VISIBLE);
        } else {
            this.getMissingLabelFlag().setVisibility(View.GONE);
        }

        TextView textView = this.getMissingFormWarningLabel();
        boolean needsForm;
        // A missing form counts as no warning. The label shows only when a form exists and reports
        // itself as unsynced.
        Form form = inspection.getRenderData();
        if (form != null) {
            needsForm = form.isUnsynced();
        } else {
            needsForm = false;
        }
        int visibility;
        if (needsForm) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        textView.setVisibility(visibility);
        int visibility1;
        if (inspection.isCancelled()) {
            visibility1 = View.VISIBLE;
        } else {
            visibility1 = View.GONE;
        }
        this.getCancelledWarningLabel().setVisibility(visibility1);

        this.getNewWarningLabel().setVisibility(inspection.isNew() ? View.VISIBLE : View.GONE);
        this.getRushWarningLabel().setVisibility(inspection.isRush() ? View.VISIBLE : View.GONE);

        int visible;
        TextView followUpLabel = this.getFollowUpWarningLabel();
        // Both the inspection's follow-up flag and the user setting must be true; if either is
        // false, the tag is hidden.
        if (inspection.isFollowUp() && this.getDataProvider().isTagFollowUps()) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }
        followUpLabel.setVisibility(visible);

        // A null window label hides the restriction label. Any non-null text shows it, including
        // an empty string.
        String label = inspection.getWindowStartEndLabel();
        if (label == null) {
            this.getDayOfTimeRestrictionLabel().setVisibility(View.GONE);
        } else {
            this.getDayOfTimeRestrictionLabel().setText(label);
            int visibility2;
            visibility2 = View.VISIBLE;
            this.getDayOfTimeRestrictionLabel().setVisibility(visibility2);
        }

        // Overdue means due today or earlier. compareTo returns 0 for a due date of today and a
        // negative value for an earlier date, so both turn the label red. A later date, or no due
        // date at all, is not overdue.
        LocalDate currentDate = LocalDate.now();
        LocalDate dueDate = inspection.getDueDate();
        boolean isOverdue;
        if (dueDate != null) {
            int compareResult = dueDate.compareTo(currentDate);

            if (compareResult <= 0) {
                isOverdue = true;
            } else {
                isOverdue = false;
            }
        } else {
            isOverdue = false;
        }

        this.getAddressView().setText(inspection.formatAddress("\n"));
        this.getClientView().setText(inspection.getClientName());
        // The id is turned into text first, because TextView.setText takes a CharSequence and its
        // int overload means a resource id.
        this.getOrderIdValue().setText(String.valueOf(inspection.getInspectionId()));

        this.getClientOrderNumberView().setText(inspection.getOrderNumber());

        // A null or empty work code hides the view. A code such as "A1", with length 2, is shown.
        CharSequence workCode = inspection.getWorkCode();
        boolean hasWorkCode;
        if (workCode != null) {

            if (workCode.length() > 0) {
                hasWorkCode = true;
            } else {
                hasWorkCode = false;
            }
        } else {
            hasWorkCode = false;
        }

        if (hasWorkCode) {
            this.getWorkCodeView().setText(workCode);
            this.getWorkCodeView().setVisibility(View.VISIBLE);
        } else {
            int visibility3;
            visibility3 = View.GONE;
            this.getWorkCodeView().setVisibility(visibility3);
        }

        String displayDueDate = String.format(this.dueFormat, new Object[]{this.formatDate(inspection.getDueDate())});
        Intrinsics.checkNotNullExpressionValue(displayDueDate, "format(format, *args)");
        this.getDueDateLabel().setText(displayDueDate);
        // INVISIBLE rather than GONE when there is no due date, so the label still keeps its space
        // in the row layout.
        this.getDueDateLabel().setVisibility(inspection.getDueDate() != null ? View.VISIBLE : View.INVISIBLE);
        this.getDueDateLabel().setTextColor(isOverdue ? Color.RED : Color.BLACK);

        // The badge shows only for one or more pending photos; with 0 it is GONE. Its text comes
        // from AppUtils.pluralize with the count and "photo". The background is the primary-colour
        // shape when there are no unsatisfied requirements and the red shape otherwise.
        if (pendingEvents > 0) {
            this.getImageCountLabel().setText(AppUtils.INSTANCE.pluralize(pendingEvents, "photo"));
            this.getImageCountLabel().setBackgroundResource(((Collection)inspection.getUnsatisfiedRequirements()).isEmpty() ? R.drawable.rounded_background_primary_color : R.drawable.rounded_background_red);

            this.getImageCountLabel().setVisibility(View.VISIBLE);
        } else {
            this.getImageCountLabel().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The fields are copied to locals before the checks. Nothing happens until both a model is
        // bound and a listener is set.
        InspectionW inspection = this.inspection;
        if (inspection == null) {
            return;
        }
        InspectionSelectionListener2 listener = this.syncConnection;
        if (listener != null) {

            listener.onInspectionSelected(inspection);
        }
    }
}
