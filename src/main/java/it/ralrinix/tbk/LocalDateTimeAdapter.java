/*
 * Converts LocalDateTime to and from ISO-8601 text. Reading uses LocalDateTime.parse, and writing
 * uses the value's own toString, padded for whole minutes.
 */
package it.ralrinix.tbk;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class LocalDateTimeAdapter extends TypeAdapter {
    @Override
    public LocalDateTime read(JsonReader jsonReader) throws IOException {
        return LocalDateTime.parse(jsonReader.nextString());
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (LocalDateTime) value);
    }

    public void write(JsonWriter jsonWriter, LocalDateTime localDateTime) throws IOException {
        String formatted = localDateTime.toString();
        // toString drops zero seconds, so a time of 10:15 prints as the date plus "T10:15", 16
        // characters in all, and gets ":00.000" appended; a time of 10:15:30 is left as
        // "T10:15:30" with no milliseconds.
        if (localDateTime.getSecond() == 0) {
            if (localDateTime.get(ChronoField.MILLI_OF_SECOND) == 0) {
                if (formatted.length() <= 16) {
                    formatted = formatted + ":00.000";
                }
            }
        }
        jsonWriter.value(formatted);
    }
}
