package it.ralrinix.tbk;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;

import m5.g0_2;

import u5.a_2;
import u5.b_2;

public final class LocalDateAdapter extends g0_2 {
    @Override
    public LocalDateTime read(a_2 jsonReader) {
        // Accepts ISO text with or without seconds and fractions.
        LocalDateTime dateTime = LocalDateTime.parse(jsonReader.W());
        return dateTime;
    }

    @Override
    public void write(b_2 jsonWriter, Object value) throws IOException {
        write(jsonWriter, (LocalDateTime) value);
    }

    public void write(b_2 jsonWriter, LocalDateTime localDateTime) throws IOException {
        String formatted = localDateTime.toString();
        // LocalDateTime.toString omits zero seconds, so 10:00 prints as "2021-03-05T10:00" (16
        // chars). Only that short form is padded, giving "2021-03-05T10:00:00.000".
        if (localDateTime.getSecond() == 0) {
            if (localDateTime.get(ChronoField.MILLI_OF_SECOND) == 0) {
                if (formatted.length() <= 16) {
                    formatted = formatted + ":00.000";
                }
            }
        }
        jsonWriter.Q(formatted);
    }
}
