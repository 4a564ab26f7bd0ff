/*
 * Chains a date picker to a time picker: the chosen date opens a TimePickerDialog whose
 * TimeCallbackListener merges date and time into a Calendar for the callback.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import app.freight.insert.DateSelectionHandler;

import kotlin.jvm.functions.Function1;

public final class DateThenTimeListener implements DatePickerDialog.OnDateSetListener {

    public final Context context;
    public final int hour;
    public final int minute;
    public final Function1 callback;

    public DateThenTimeListener(Context context, int hour, int minute, DateSelectionHandler callback) {
        this.context = context;
        this.hour = hour;
        this.minute = minute;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // hour and minute only preset the picker; the Calendar gets whatever time the user picks,
        // and true selects 24-hour mode.
        new TimePickerDialog(context, new TimeCallbackListener(year, month, day, callback), hour, minute, true).show();
    }
}
