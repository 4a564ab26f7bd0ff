/*
 * Turns a date picked in a DatePickerDialog into a Calendar and passes it to the callback, then
 * logs the resulting instant.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

public final class DateCallbackListener implements DatePickerDialog.OnDateSetListener {
    public final Function1 callback;

    public DateCallbackListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Hour, minute and second are set to zero and milliseconds next, giving local midnight of
        // the picked day in the default time zone.
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        callback.invoke(calendar);
        Log.d("DATE-TIME OK", "senza timezone: " + calendar.toInstant());
    }
}
