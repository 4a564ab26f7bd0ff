package it.ralrinix.tbk;

import java.io.IOException;
import java.text.SimpleDateFormat;

import m5.g0_2;

import u5.a_2;
import u5.b_2;

import y6.h_2;

public final class DoubleAdapter extends g0_2 {
    public static final Companion Companion = new Companion();

    private static final SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void write(b_2 jsonWriter, Object value) throws IOException {
        write(jsonWriter, (Double) value);
    }

    public void write(b_2 jsonWriter, Double anyDouble) throws IOException {
        // The value goes through String.valueOf, so 12.5 becomes "12.5" and a null Double becomes
        // the text "null".
        jsonWriter.Q(String.valueOf(anyDouble));
    }

    @Override
    public Double read(a_2 jsonReader) {
        String s = jsonReader.W();
        return h_2.J(s);
    }

    public static final class Companion {
        private Companion() {}
    }
}
