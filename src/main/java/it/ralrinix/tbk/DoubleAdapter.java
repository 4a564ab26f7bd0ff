/*
 * Reads and writes Double values as JSON strings. Writing emits String.valueOf of the value, so a
 * null becomes the text "null", while reading returns null for text that is not a number, such as
 * "abc".
 */
package it.ralrinix.tbk;

import java.io.IOException;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import kotlin.text.StringsKt;

public final class DoubleAdapter extends TypeAdapter {
    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (Double) value);
    }

    public void write(JsonWriter jsonWriter, Double number) throws IOException {
        jsonWriter.value(String.valueOf(number));
    }

    @Override
    public Double read(JsonReader jsonReader) throws IOException {
        return StringsKt.toDoubleOrNull(jsonReader.nextString());
    }
}
