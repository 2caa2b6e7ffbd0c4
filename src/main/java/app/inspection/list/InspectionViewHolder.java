/*
 * Fills one row of the inspection list from an InspectionW and routes taps on it. Each child view
 * is found by id on first use through a lazy delegate and reused across rebinds. bind or
 * bindInspection must run before taps do anything, because clicks and the context menu act on the
 * inspection stored by the last bind. Selection state and click handling come from two optional
 * callback objects set by the owner; without them the checkbox stays unchecked and taps go
 * nowhere.
 */
package app.inspection.list;

import android.graphics.Color;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.cells.CellBinder;
import app.inspections.store.AppPreferences;
import app.labels.BaseViewHolder;
import app.photo.AppUtils;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Form;
import com.galsabex.android.model.activerecord.InspectionW;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InspectionViewHolder extends BaseViewHolder implements CellBinder, View.OnClickListener, View.OnCreateContextMenuListener {
   /**
    * Both callbacks may stay null, and every use checks them first.
    */
   private InspectionItemCallback clickListener;
   private InspectionSelectionListener selectionCallbacks;
   /**
    * The last bound inspection; it is null before the first bind, and the click and context-menu
    * handlers return early then.
    */
   private InspectionW inspection;
   private final Lazy addressLabel$delegate;
   private final Lazy workCodeLabel$delegate;
   private final Lazy missingFormWarningLabel$delegate;
   private final Lazy cancelledWarningLabel$delegate;
   private final Lazy newWarningLabel$delegate;
   private final Lazy rushWarningLabel$delegate;
   private final Lazy followUpWarningLabel$delegate;
   private final Lazy dayOfTimeRestrictionLabel$delegate;
   private final Lazy dueDateLabel$delegate;
   private final Lazy imageCountLabel$delegate;
   private final Lazy missingLabelFlag$delegate;
   private final Lazy checkBox$delegate;
   /**
    * Read once from resources at construction and used with String.format, which takes one
    * argument: the formatted due date.
    */
   private final String dueFormat;
   private final Lazy prefs$delegate;

   public InspectionViewHolder(ViewGroup parent) {
      super(parent, R.layout.inspection_list_inspection_cell);
      this.addressLabel$delegate = LazyKt.lazy(new AddressLabelProvider(this));
      this.workCodeLabel$delegate = LazyKt.lazy(new MetaLabelFinder(this));
      this.missingFormWarningLabel$delegate = LazyKt.lazy(new MissingFormWarningLabelProvider(this));
      this.cancelledWarningLabel$delegate = LazyKt.lazy(new CancelledWarningLabelProvider(this));
      this.newWarningLabel$delegate = LazyKt.lazy(new NewWarningLabelProvider(this));
      this.rushWarningLabel$delegate = LazyKt.lazy(new RushWarningLabelFinder(this));
      this.followUpWarningLabel$delegate = LazyKt.lazy(new FollowUpWarningLabelProvider(this));
      this.dayOfTimeRestrictionLabel$delegate = LazyKt.lazy(new DayOfTimeRestrictionLabelProvider(this));
      this.dueDateLabel$delegate = LazyKt.lazy(new DueDateLabelProvider(this));
      this.imageCountLabel$delegate = LazyKt.lazy(new ImageCountProvider(this));
      this.missingLabelFlag$delegate = LazyKt.lazy(new ImageErrorLabelProvider(this));
      this.checkBox$delegate = LazyKt.lazy(new CheckBoxProvider(this));
      this.dueFormat = this.getContext().getResources().getString(R.string.due__);
      this.prefs$delegate = LazyKt.lazy(new WorkspacePrefsFinder(this));
      // The row and the checkbox share this listener, and onClick tells them apart by the view
      // passed in. The getCheckBox call here forces that lazy lookup during construction.
      this.itemView.setOnClickListener(this);
      this.getCheckBox().setOnClickListener(this);
      this.itemView.setOnCreateContextMenuListener(this);
   }

   /**
    * Formats as the abbreviated standalone month name, then the unpadded day, in US English; for
    * example, month 3 and day 5 give "Mar 5". A null date gives null.
    */
   private final String formatDate(LocalDate date) {
      if (date == null) {
         return null;
      }

      return date.format(DateTimeFormatter.ofPattern("LLL d", Locale.US));
   }

   private final TextView getAddressLabel() {
      return (TextView) this.addressLabel$delegate.getValue();
   }

   private final TextView getCancelledWarningLabel() {
      return (TextView) this.cancelledWarningLabel$delegate.getValue();
   }

   private final CheckBox getCheckBox() {
      return (CheckBox) this.checkBox$delegate.getValue();
   }

   private final TextView getDayOfTimeRestrictionLabel() {
      return (TextView) this.dayOfTimeRestrictionLabel$delegate.getValue();
   }

   private final TextView getDueDateLabel() {
      return (TextView) this.dueDateLabel$delegate.getValue();
   }

   private final TextView getFollowUpWarningLabel() {
      return (TextView) this.followUpWarningLabel$delegate.getValue();
   }

   private final TextView getImageCountLabel() {
      return (TextView) this.imageCountLabel$delegate.getValue();
   }

   private final TextView getMissingFormWarningLabel() {
      return (TextView) this.missingFormWarningLabel$delegate.getValue();
   }

   private final TextView getMissingLabelFlag() {
      return (TextView) this.missingLabelFlag$delegate.getValue();
   }

   private final TextView getNewWarningLabel() {
      return (TextView) this.newWarningLabel$delegate.getValue();
   }

   private final TextView getRushWarningLabel() {
      return (TextView) this.rushWarningLabel$delegate.getValue();
   }

   private final AppPreferences getPrefs() {
      return (AppPreferences) this.prefs$delegate.getValue();
   }

   private final TextView getWorkCodeLabel() {
      return (TextView) this.workCodeLabel$delegate.getValue();
   }

   @Override
   public void bind(Object model) {
      // Models of any other type are ignored, which leaves the row's previous contents in place.
      InspectionW item = model instanceof InspectionW ? (InspectionW) model : null;
      if (item == null) {
         return;
      }

      InspectionSelectionListener callbacks = this.selectionCallbacks;
      // With no selection callbacks, the row is bound unchecked.
      this.bindInspection(item, callbacks != null ? callbacks.isSelectable(item) : false);
   }

   public final void setSelectionCallbacks(InspectionSelectionListener callbacks) {
      this.selectionCallbacks = callbacks;
   }

   public final void setClickListener(InspectionItemCallback listener) {
      this.clickListener = listener;
   }

   public final void bindInspection(InspectionW inspection, boolean checked) {
      this.inspection = inspection;
      int photoCount = inspection.countPendingPhotos();
      InspectionSelectionListener callbacks = this.selectionCallbacks;
      // The checkbox shows only while the selection callbacks report active. The later
      // setChecked(checked) runs in both branches, so the argument always decides the final
      // checked state.
      if (callbacks != null && callbacks.isActive()) {
         this.getCheckBox().setVisibility(View.VISIBLE);
      } else {
         this.getCheckBox().setVisibility(View.GONE);
         this.getCheckBox().setChecked(false);
      }

      this.getCheckBox().setChecked(checked);
      if (inspection.hasPhotosOrLabels()) {
         this.getMissingLabelFlag().setVisibility(View.VISIBLE);
      } else {
         this.getMissingLabelFlag().setVisibility(View.GONE);
      }

      Form form = inspection.getRenderData();
      // The form warning needs a render form that reports unsynced; a null form hides it.
      this.getMissingFormWarningLabel().setVisibility(form != null && form.isUnsynced() ? View.VISIBLE : View.GONE);
      this.getCancelledWarningLabel().setVisibility(inspection.isCancelled() ? View.VISIBLE : View.GONE);
      this.getNewWarningLabel().setVisibility(inspection.isNew() ? View.VISIBLE : View.GONE);
      this.getRushWarningLabel().setVisibility(inspection.isRush() ? View.VISIBLE : View.GONE);
      // Follow-up tags also depend on the user preference, read through the lazily fetched
      // preferences.
      this.getFollowUpWarningLabel().setVisibility(inspection.isFollowUp() && this.getPrefs().isTagFollowUps() ? View.VISIBLE : View.GONE);
      String windowLabel = inspection.getWindowStartEndLabel();
      if (windowLabel == null) {
         this.getDayOfTimeRestrictionLabel().setVisibility(View.GONE);
      } else {
         this.getDayOfTimeRestrictionLabel().setText(windowLabel);
         this.getDayOfTimeRestrictionLabel().setVisibility(View.VISIBLE);
      }

      // today is read on each bind. For example, a due date equal to today or earlier compares at
      // or below zero and counts as overdue, while tomorrow compares above zero and does not.
      LocalDate today = LocalDate.now();
      LocalDate dueDate = inspection.getDueDate();
      boolean overdue = dueDate != null && dueDate.compareTo(today) <= 0;
      this.getAddressLabel().setText(inspection.formatAddress("\n"));
      CharSequence workCode = inspection.getWorkCode();
      // An empty work code hides the label just as null does.
      if (workCode != null && workCode.length() > 0) {
         this.getWorkCodeLabel().setText(workCode);
         this.getWorkCodeLabel().setVisibility(View.VISIBLE);
      } else {
         this.getWorkCodeLabel().setVisibility(View.GONE);
      }

      this.getDueDateLabel().setText(String.format(this.dueFormat, this.formatDate(inspection.getDueDate())));
      // INVISIBLE rather than GONE keeps the label's space. With no due date, formatDate returns
      // null and the text holds the format with null, but the label is not shown.
      this.getDueDateLabel().setVisibility(dueDate != null ? View.VISIBLE : View.INVISIBLE);
      // Red when due today or earlier, black otherwise
      this.getDueDateLabel().setTextColor(overdue ? Color.RED : Color.BLACK);
      // The photo badge uses the pending count taken at the start of this bind, and its background
      // turns red when any requirement is unsatisfied.
      if (photoCount > 0) {
         this.getImageCountLabel().setText(AppUtils.INSTANCE.pluralize(photoCount, "photo"));
         this.getImageCountLabel().setBackgroundResource(!((Collection) inspection.getUnsatisfiedRequirements()).isEmpty()
               ? R.drawable.rounded_background_red
               : R.drawable.rounded_background_primary_color);
         this.getImageCountLabel().setVisibility(View.VISIBLE);
      } else {
         this.getImageCountLabel().setVisibility(View.GONE);
      }
   }

   @Override
   public void onClick(View view) {
      InspectionW current = this.inspection;
      if (current == null) {
         return;
      }

      // A checkbox tap is reported as a long click, and any other tap on the row as a plain click.
      if (Objects.equals(view, this.getCheckBox())) {
         InspectionItemCallback listener = this.clickListener;
         if (listener != null) {
            listener.onItemLongClicked(current);
         }
      } else {
         InspectionItemCallback listener = this.clickListener;
         if (listener != null) {
            listener.onItemClicked(current);
         }
      }
   }

   @Override
   public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
      InspectionW current = this.inspection;
      if (current == null) {
         return;
      }

      menu.setHeaderTitle(current.formatAddress("\n"));
      // Item id 0 is what InspectionListFragment.onContextItemSelected checks before it starts
      // deletion.
      menu.add(0, 0, 0, "Remove from Phone");
      InspectionSelectionListener callbacks = this.selectionCallbacks;
      // select is called while the menu is being built, before the user chooses an entry.
      if (callbacks != null) {
         callbacks.select(current);
      }
   }
}
