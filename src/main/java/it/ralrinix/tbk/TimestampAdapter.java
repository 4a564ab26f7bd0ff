package it.ralrinix.tbk;

import java.io.IOException;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TimestampAdapter extends TypeAdapter {
    @Override
    public Timestamp read(JsonReader jsonReader) throws IOException {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.systemDefault());
        String text = jsonReader.nextString();
        // An offset in the text, as in "2021-03-05T10:15:30.123+01:00", is kept; text without one
        // is read in the system zone.
        Instant instant = Instant.from(formatter.parse(text));
        // The result is whole seconds in milliseconds, so any sub-second part is always zero.
        return new Timestamp(instant.getEpochSecond() * 1000);
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (Timestamp) value);
    }

    public void write(JsonWriter jsonWriter, Timestamp timestamp) throws IOException {
        // Local ISO text like "2021-03-05T10:15:30", the form that read parses.
        jsonWriter.value(timestamp.toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
    }
}
