/*
 * Edits a DateField through a tappable bold label that opens platform picker dialogs, with this
 * holder as the listener for taps and picks. A tap on an unlocked field opens the time picker in
 * LOCAL_TIME mode and the date picker in every other mode. A picked date is written to the field;
 * in LOCAL_DATE mode the label refreshes, and in any other mode the time picker opens next. The
 * time picker then sets the hour and minute on the stored Date. Each finished pick ends in
 * refreshText, which also reruns the label and error binding inherited from the parent holders.
 */
package com.galsabex.formlib.views

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import com.galsabex.android.R
import app.form2.DateMode
import app.form2.DateField
import java.util.Date

internal class DateTimeInputViewHolder(context: Context, colorProvider: ColorProvider) :
    LabeledInputViewHolder(context, colorProvider), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
        
    private val textView: TextView
    
    init {
        textView = TextView(context).apply {
            setOnClickListener(this@DateTimeInputViewHolder)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveDimen(R.dimen.form_date_input_text_size))
            setTypeface(null, Typeface.BOLD)
        }
        addInputView(textView)
    }

    private fun showDatePicker(dateField: DateField) {
        // With no stored value, the picker opens on the current moment. java.util.Date keeps years
        // counted from 1900 and zero-based months, so the year gets 1900 added back, and the month
        // goes in unchanged because the dialog also counts months from zero.
        val dateValue = dateField.dateValue ?: Date()
        val dialog = DatePickerDialog(
            context, this, dateValue.year + 1900, dateValue.month,
            dateValue.date
        )
        // The bounds are optional and are passed in as epoch milliseconds; a missing bound leaves
        // the picker's default range.
        dateField.minDate?.let {
            dialog.datePicker.minDate = it.time
        }
        dateField.maxDate?.let {
            dialog.datePicker.maxDate = it.time
        }
        dialog.show()
    }

    private fun showTimePicker(dateField: DateField) {
        val dateValue = dateField.dateValue ?: Date()
        // The false argument asks for a 12-hour clock. The dialog opens on the stored time, or on
        // the current time when nothing is stored.
        val dialog = TimePickerDialog(context, this, dateValue.hours, dateValue.minutes, false)
        dialog.show()
    }

    /**
     * Binding and refreshing share one path, so a pick that ends in refreshText rebinds exactly as
     * a fresh bind does.
     */
    override fun bindModel() {
        refreshText()
    }

    @SuppressLint("SetTextI18n")
    fun refreshText() {
        // Runs the parent binding first, which sets the label and its color, the validity
        // background and the error message, so all of these are updated after each pick as well.
        super.bindModel()
        val dateField = model as DateField
        // A locked field is shown greyed out, and onClick ignores taps on it.
        if (dateField.isLocked) {
            textView.setTextColor(colorProvider.getDisabledTextColor())
        } else {
            textView.setTextColor(colorProvider.getInputTextColor())
        }

        val dateValue = dateField.dateValue
        val formattedDate = dateValue?.let {
            dateField.mode.displayFormat.format(it)
        }
        if (formattedDate == null) {
            // The placeholder also shows in LOCAL_TIME mode whenever no value has been stored yet.
            textView.text = "Select date..."
        } else {
            textView.text = formattedDate
        }
    }

    override fun onClick(v: View) {
        val dateField = model as DateField
        if (dateField.isLocked) {
            return
        }
        // Locked fields have already returned above, so a tap reaches a picker only when the field
        // can be edited.
        if (dateField.mode == DateMode.LOCAL_TIME) {
            showTimePicker(dateField)
        } else {
            showDatePicker(dateField)
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val dateField = model as DateField
        // Builds a new Date at midnight of the chosen day, so any time stored earlier is dropped.
        // The year has 1900 taken off to match Date's counting.
        dateField.dateValue = Date(year - 1900, month, dayOfMonth)
        if (dateField.mode == DateMode.LOCAL_DATE) {
            refreshText()
        } else {
            // In any mode other than LOCAL_DATE, the date pick goes straight on to the time
            // picker, and onTimeSet then adds the hour and minute to the Date stored just above.
            showTimePicker(dateField)
        }
    }

    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        val dateField = model as DateField
        val dateValue = dateField.dateValue ?: Date()
        // Changes the stored Date object in place, keeping its day, and then assigns it back to
        // the field. With no stored value, the time is placed on today's date.
        dateValue.setHours(hour)
        dateValue.setMinutes(minute)
        dateField.dateValue = dateValue
        refreshText()
    }
}
