/*
 * Inflates the mileage record layout and connects it to a MileageModel in both directions. Clicks
 * on the six buttons and edits in the two odometer inputs become MileageInputListener calls sent
 * to every listener from getListeners, with the odometer values parsed to one decimal place.
 * refresh pulls the date, the button states, the previous odometer reading, the inputs and the
 * mileage back from the model after each model change. While it rewrites an input it detaches its
 * own text watcher, so redrawing does not echo back as an edit.
 */
package app.dordetec;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.fragments.ListeningFragment;
import kotlin.collections.CollectionsKt;
import app.photo.LocalDate2;

import com.galsabex.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;

public final class MileageInputViewWrapper extends ListeningFragment implements View.OnClickListener, TextWatcher {
    private final MileageModel model;
    private final View view;

    public MileageInputViewWrapper(LayoutInflater inflater, ViewGroup viewGroup, MileageModel model) {
        super();

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(model, "model");

        this.model = model;

        // attachToRoot is false because the fragment returns this view from onCreateView and the
        // framework attaches it.
        View content = inflater.inflate(R.layout.mileage_record_input_fragment, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(content, "inflater.inflate(R.layou…                   false)");

        this.view = content;

        // Each widget lookup goes through findView; the class keeps no widget references and
        // fetches them again on every access.
        List widgets = CollectionsKt.listOf(new Button[]{this.getMoveToPreviousButton(), this.getMoveBackButton(), this.getMoveForwardButton(), this.getMoveToNextButton(), this.getCopyButton(), this.getDeleteButton()});

        int length = 6;

        for (int index = 0; index < length; index += 1) {
            ((Button) widgets.get(index)).setOnClickListener(this);
        }

        widgets = CollectionsKt.listOf(new EditText[]{this.getOdoStartInput(), this.getOdoEndInput()});

        length = 2;

        for (int index = 0; index < length; index += 1) {
            EditText widget = (EditText) widgets.get(index);

            widget.addTextChangedListener(this);

            // With view state saving off, the framework does not restore the typed text on
            // recreation; refresh fills the inputs from the model instead.
            widget.setSaveEnabled(false);

        }
    }

    private final Button getCopyButton() {
        View child = findView(R.id.copyButton);

        return (Button) child;
    }

    private final TextView getDateValueLabel() {
        View child = findView(R.id.dateValueLabel);

        return (TextView) child;
    }

    private final Button getDeleteButton() {
        View child = findView(R.id.deleteButton);

        return (Button) child;
    }

    private final TextView getLastOdoValueLabel() {
        View child = findView(R.id.lastOdoValueLabel);

        return (TextView) child;
    }

    private final EditText getMileageValueLabel() {
        View child = findView(R.id.mileageValueLabel);

        return (EditText) child;
    }

    private final Button getMoveBackButton() {
        View child = findView(R.id.moveBackButton);

        return (Button) child;
    }

    private final Button getMoveForwardButton() {
        View child = findView(R.id.moveForwardButton);

        return (Button) child;
    }

    private final Button getMoveToNextButton() {
        View child = findView(R.id.moveToNextButton);

        return (Button) child;
    }

    private final Button getMoveToPreviousButton() {
        View child = findView(R.id.moveToPreviousButton);

        return (Button) child;
    }

    private final EditText getOdoEndInput() {
        View child = findView(R.id.odoEndInput);

        return (EditText) child;
    }

    private final BigDecimal readOdoEnd() {
        BigDecimal result;

        try {
            // Empty or non-numeric text gives null; more than one decimal is rounded half up.
            result = (new BigDecimal(this.getOdoEndInput().getText().toString())).setScale(1, RoundingMode.HALF_UP);
        } catch (NumberFormatException error) {
            result = null;
        }

        return result;
    }

    private final EditText getOdoStartInput() {
        View child = findView(R.id.odoStartInput);

        return (EditText) child;
    }

    /**
     * Parses like readOdoEnd: "12.35" gives 12.4, "7" gives 7.0, and "" or "abc" gives null.
     */
    private final BigDecimal readOdoStart() {
        BigDecimal result;

        try {
            result = (new BigDecimal(this.getOdoStartInput().getText().toString())).setScale(1, RoundingMode.HALF_UP);
        } catch (NumberFormatException error) {
            result = null;
        }

        return result;
    }

    private final TextView getYearValueLabel() {
        View child = findView(R.id.yearValueLabel);

        return (TextView) child;
    }

    private final void updateButtons() {
        // Previous and next follow whether neighbouring records exist, copy needs a previous
        // record with an end reading, and delete needs a record on the selected date.
        getMoveToPreviousButton().setEnabled(this.model.hasPreviousRecord());
        getMoveToNextButton().setEnabled(this.model.hasNextRecord());
        getCopyButton().setEnabled(this.model.hasPreviousMileage());
        getDeleteButton().setEnabled(this.model.hasCurrentRecord());
    }

    /**
     * Compares each parsed input with the model and rewrites it only when they differ, so typing
     * that already matches keeps the cursor where it is. Equality counts BigDecimal scale: the
     * input "12.30" parses to 12.3 and matches a model value of 12.3, but not one of 12.30.
     */
    private final void updateInputs() {
        BigDecimal odoStart = readOdoStart();
        BigDecimal odoEnd = readOdoEnd();

        // getCurrentEnd returns the record's odometer start (see MileageViewModel), so this input
        // shows the start reading.
        if (!Intrinsics.areEqual(odoStart, this.model.getCurrentEnd())) {
            // The watcher is removed around setText; otherwise the programmatic change would fire
            // onTextChanged and send the model's own value back as an edit.
            this.getOdoStartInput().removeTextChangedListener(this);

            TextView label = this.getOdoStartInput();
            BigDecimal expected = this.model.getCurrentEnd();

            label.setText(expected != null ? expected.toPlainString() : null);

            this.getOdoStartInput().addTextChangedListener(this);
        }

        // In the same way, getCurrentStart returns the record's odometer end for the end input.
        if (!Intrinsics.areEqual(odoEnd, this.model.getCurrentStart())) {
            this.getOdoEndInput().removeTextChangedListener(this);

            TextView label = this.getOdoEndInput();
            BigDecimal expected = this.model.getCurrentStart();

            // A null model value clears the input.
            label.setText(expected != null ? expected.toPlainString() : null);

            this.getOdoEndInput().addTextChangedListener(this);
        }
    }

    private final void updateDateLabels() {
        TextView label = getDateValueLabel();
        LocalDate2 selectedDate = this.model.getSelectedDate();

        // The weekday, month and day go in one label and the year in another; both are cleared
        // when no date is selected.
        label.setText(selectedDate != null ? selectedDate.format2("E, MMM d") : null);

        label = this.getYearValueLabel();
        selectedDate = this.model.getSelectedDate();

        label.setText(selectedDate != null ? selectedDate.format2("yyyy") : null);
    }

    private final void updateLastOdometer() {
        BigDecimal prevMileage = model.getPreviousMileage();
        LocalDate2 prevDate = model.getPreviousDate();

        // Both the previous record's end reading and its date are needed; if either is missing,
        // the label is emptied rather than left showing an older record.
        if (prevMileage != null && prevDate != null) {
            TextView label = this.getLastOdoValueLabel();

            // toPlainString avoids scientific notation, so a value such as 1E+5 appears as 100000.
            String text = this.getHostContext().getString(R.string.last_odometer_value, prevMileage.toPlainString(), prevDate.format2("MMM d"));

            label.setText(text);
        } else {
            this.getLastOdoValueLabel().setText("");
        }
    }

    /**
     * Shows the current record's distance, or clears the field when there is no record on the
     * selected date.
     */
    private final void updateMileageLabel() {
        TextView label = this.getMileageValueLabel();
        BigDecimal currentMileage = this.model.getCurrentMileage();

        label.setText(currentMileage != null ? currentMileage.toPlainString() : null);
    }

    /**
     * Rebuilds every widget from the model; the fragment calls it through ViewRefreshAction
     * whenever the step counter changes.
     */
    @SuppressLint({"SetTextI18n"})
    public final void refresh() {
        this.updateDateLabels();
        this.updateButtons();
        this.updateLastOdometer();
        this.updateInputs();
        this.updateMileageLabel();
    }

    /**
     * Only onTextChanged does any work; TextWatcher requires these two methods, and they have
     * nothing to do here.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int j, int k) {
    }

    @Override
    public void onClick(View view) {
        Iterator listeners;
        // Views are matched against freshly looked-up buttons; a click on any other view sends
        // nothing.
        if (Intrinsics.areEqual(view, this.getMoveToPreviousButton())) {
            Iterable source = this.getListeners();

            listeners = source.iterator();

            while (listeners.hasNext()) {
                MileageInputListener listener = (MileageInputListener) listeners.next();
                listener.onMoveToPrevious();
            }
        } else if (Intrinsics.areEqual(view, this.getMoveBackButton())) {
            // Sends onMoveBack, which the fragment turns into one day earlier.
            Iterable source = this.getListeners();

            listeners = source.iterator();

            while (listeners.hasNext()) {
                MileageInputListener listener = (MileageInputListener) listeners.next();

                listener.onMoveBack();
            }
        } else if (Intrinsics.areEqual(view, this.getMoveForwardButton())) {
            Iterable source = this.getListeners();

            listeners = source.iterator();

            while (listeners.hasNext()) {
                MileageInputListener listener = (MileageInputListener) listeners.next();

                listener.onMoveForward();
            }
        } else if (Intrinsics.areEqual(view, this.getMoveToNextButton())) {
            Iterable source = this.getListeners();

            listeners = source.iterator();

            while (listeners.hasNext()) {
                MileageInputListener listener = (MileageInputListener) listeners.next();
                listener.onMoveToNextDay();
            }
        } else if (Intrinsics.areEqual(view, this.getCopyButton())) {
            Iterable source = this.getListeners();

            listeners = source.iterator();

            while (listeners.hasNext()) {
                MileageInputListener listener = (MileageInputListener) listeners.next();
                listener.onCopy();
            }
        } else if (Intrinsics.areEqual(view, this.getDeleteButton())) {
            Iterable source = this.getListeners();

            listeners = source.iterator();

            while (listeners.hasNext()) {
                MileageInputListener listener = (MileageInputListener) listeners.next();
                listener.onDelete();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int j, int k) {
        // Either input triggers a call with both values, parsed afresh for each listener, so
        // listeners always get the full start and end pair; an empty input arrives as null.
        Iterable listeners = this.getListeners();

        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            MileageInputListener listener = (MileageInputListener) iterator.next();

            listener.onOdometerChanged(readOdoStart(), readOdoEnd());
        }
    }

    @Override
    public View getRootView() {
        return this.view;
    }
}
