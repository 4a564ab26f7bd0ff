package it.ralrinix.tbk;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;

import m5.g0_2;

import u5.a_2;
import u5.b_2;

/**
 * Maps java.sql.Date to and from date-only text such as "2021-03-05".
 */
public final class DateAdapter extends g0_2 {
    public static final Companion Companion = new Companion();

    private static final SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void write(b_2 jsonWriter, Object value) throws IOException {
        write(jsonWriter, (Date) value);
    }

    public void write(b_2 jsonWriter, Date date) throws IOException {
        // java.sql.Date.toString produces yyyy-mm-dd, which matches the pattern used by read.
        jsonWriter.Q(date.toString());
    }

    @Override
    public Date read(a_2 jsonReader) {
        Date date;
        try {
            // Parsing uses the default time zone. Text after the date is ignored, so
            // "2021-03-05T10:00" still reads as 2021-03-05.
            date = new Date(DATE_ONLY_FORMAT.parse(jsonReader.W()).getTime());
        } catch (Throwable thrown) {
            // Any failure, including ParseException, propagates unwrapped even though read
            // declares no checked exception.
            throw sneakyThrow(thrown);
        }

        return date;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as-is. The return type only lets
        // callers write "throw".
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}
    }
}
