package it.ralrinix.tbk;

import java.io.IOException;
import java.sql.Timestamp;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TimestampAdapter extends TypeAdapter {
    @Override
    public Timestamp read(JsonReader jsonReader) throws IOException {
        java.time.format.DateTimeFormatter formatter = java.time.format.DateTimeFormatter.ISO_DATE_TIME.withZone(java.time.ZoneId.systemDefault());
        String str = jsonReader.nextString();
        // An offset in the text, as in "2021-03-05T10:15:30.123+01:00", is kept; text without one
        // is read in the system zone.
        java.time.Instant timestamp = java.time.Instant.from(formatter.parse(str));
        // The result is whole seconds in milliseconds, so any sub-second part is always zero.
        return new java.sql.Timestamp(timestamp.getEpochSecond() * 1000);
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (Timestamp) value);
    }

    public void write(JsonWriter jsonWriter, Timestamp timestamp) throws IOException {
        // Local ISO text like "2021-03-05T10:15:30", the form that read parses.
        String str = timestamp.toLocalDateTime().format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        jsonWriter.value(str);
    }
}
