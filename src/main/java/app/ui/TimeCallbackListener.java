/*
 * Completes a date-then-time pick: the date kept at construction is combined with the chosen hour
 * and minute into a Calendar in the default time zone, which is passed to the callback and then
 * logged.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

public final class TimeCallbackListener implements TimePickerDialog.OnTimeSetListener {
    public final Function1 callback;
    public final int day;
    public final int month;
    public final int year;

    public TimeCallbackListener(int year, int month, int day, Function1 callback) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based as Calendar expects, so the picker's value passes through unchanged;
        // seconds and milliseconds are zeroed so the value is exact to the minute.
        calendar.set(year, month, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        callback.invoke(calendar);
        Log.d("DATE-TIME OK", "senza timezone: " + calendar.toInstant());
    }
}
