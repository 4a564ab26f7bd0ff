package it.ralrinix.tbk;

import java.io.IOException;
import java.sql.Timestamp;

import m5.g0_2;

import u5.a_2;
import u5.b_2;

public final class TimestampAdapter extends g0_2 {
    @Override
    public Timestamp read(a_2 jsonReader) {
        java.time.format.DateTimeFormatter formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(java.time.ZoneId.systemDefault());
        String str = jsonReader.W();
        // Text is cut to 19 chars, so "2021-03-05T10:15:30.123+01:00" becomes
        // "2021-03-05T10:15:30". The fraction and offset are dropped, and the time is read in the
        // system zone.
        if (str.length() > 19) {
            str = str.substring(0, 19);
        }
        java.time.Instant timestamp = java.time.Instant.from(formatter.parse(str));
        // The result is whole seconds in milliseconds, so any sub-second part is always zero.
        return new java.sql.Timestamp(timestamp.getEpochSecond() * 1000);
    }

    @Override
    public void write(b_2 jsonWriter, Object value) throws IOException {
        write(jsonWriter, (Timestamp) value);
    }

    public void write(b_2 jsonWriter, Timestamp timestamp) throws IOException {
        // Timestamp.toString gives local text like "2021-03-05 10:15:30.0".
        String str = timestamp.toString();
        jsonWriter.Q(str);
    }
}
