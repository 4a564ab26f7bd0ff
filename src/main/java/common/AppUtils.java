package common;

import android.app.DatePickerDialog;
import android.content.Context;

import app.freight.insert.DateSelectionHandler;
import app.ui.DateThenTimeListener;

import java.util.Calendar;

// The date then time picker of the insert form
public final class AppUtils {

    private AppUtils() {
    }

    // Shows a date picker titled title on today; the chosen day then asks for the time (24 h, preset to now)
    public static void showDatePicker(Context context, String title, DateSelectionHandler handler) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context,
                new DateThenTimeListener(context, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), handler),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }
}
