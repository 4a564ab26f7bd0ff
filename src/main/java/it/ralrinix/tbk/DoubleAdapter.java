package it.ralrinix.tbk;

import java.io.IOException;
import java.text.SimpleDateFormat;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import kotlin.text.StringsKt;

public final class DoubleAdapter extends TypeAdapter {
    public static final Companion Companion = new Companion();

    private static final SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (Double) value);
    }

    public void write(JsonWriter jsonWriter, Double anyDouble) throws IOException {
        // The value goes through String.valueOf, so 12.5 becomes "12.5" and a null Double becomes
        // the text "null".
        jsonWriter.value(String.valueOf(anyDouble));
    }

    @Override
    public Double read(JsonReader jsonReader) throws IOException {
        String s = jsonReader.nextString();
        return StringsKt.toDoubleOrNull(s);
    }

    public static final class Companion {
        private Companion() {}
    }
}
