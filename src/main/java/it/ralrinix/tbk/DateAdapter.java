package it.ralrinix.tbk;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Maps java.sql.Date to and from date-only text such as "2021-03-05".
 */
public final class DateAdapter extends TypeAdapter {
    private static final SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (Date) value);
    }

    public void write(JsonWriter jsonWriter, Date date) throws IOException {
        // java.sql.Date.toString produces yyyy-mm-dd, which matches the pattern used by read.
        jsonWriter.value(date.toString());
    }

    @Override
    public Date read(JsonReader jsonReader) {
        Date date;
        try {
            // Parsing uses the default time zone. Text after the date is ignored, so
            // "2021-03-05T10:00" still reads as 2021-03-05. The shared format is not thread-safe,
            // and responses are read on several threads.
            synchronized (DATE_ONLY_FORMAT) {
                date = new Date(DATE_ONLY_FORMAT.parse(jsonReader.nextString()).getTime());
            }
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
}
