/*
 * Converts JSON values to boxed numbers chosen by the requested type, and numbers back to JSON,
 * through methods shaped like Gson's deserializer and serializer callbacks. deserialize tests the
 * type in the order Double, Float, Long, Integer and returns from the first block whose type
 * matches, giving the parsed value or null; any other type gives null. serialize casts the value
 * to the boxed type named by typeOfSrc and writes it as a JSON number, falling back to 0.
 */
package it.ralrinix.tbk;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

import kotlin.text.StringsKt;

public final class ___ValueOrDefaultPrimitiveNumberGsonJsonAdapter<T> {

    public T deserialize(JsonElement json, Type classOfT, JsonDeserializationContext context) {
        // Each call prints the element and the target type to standard output, so this runs for
        // every deserialized number.
        System.out.println("deserialize: " + json);
        System.out.println("deserialize: " + classOfT);

        if (null != json && null != classOfT && (Intrinsics.areEqual(classOfT, Double.class) || Intrinsics.areEqual(classOfT, double.class))) {
            // json.toString() gives the raw JSON text, so a number such as 2.5 parses, but a JSON
            // string "2.5" keeps its quotes and yields null.
            return (T) StringsKt.toDoubleOrNull(json.toString());
        } else if (null != json && null != classOfT && Intrinsics.areEqual(classOfT, double.class)) {
            try {
                Double.parseDouble(json.toString());
            } catch (NumberFormatException ne) {
                return (T) Integer.valueOf(0);
            }
        } else if (null != json && null != classOfT && (Intrinsics.areEqual(classOfT, Float.class) || Intrinsics.areEqual(classOfT, float.class))) {
            Float floatVal = null;
            String floatString = json.toString();
            try {
                if (StringsKt.toFloatOrNull(floatString) != null) {
                    // Parsing runs only after toFloatOrNull has accepted the same text, so
                    // floatVal stays null for text that is not a float.
                    floatVal = Float.parseFloat(floatString);
                }
            } catch (NumberFormatException ignored) {
            }

            return (T) floatVal;
        } else if (null != json && null != classOfT && Intrinsics.areEqual(classOfT, float.class)) {

            try {
                Float.parseFloat(json.toString());
            } catch (NumberFormatException ne) {
                return (T) Integer.valueOf(0);
            }
        }

        if (null != json && null != classOfT && (Intrinsics.areEqual(classOfT, Long.class) || Intrinsics.areEqual(classOfT, long.class))) {
            return (T) StringsKt.toLongOrNull(json.toString());
        } else if (null != json && null != classOfT && Intrinsics.areEqual(classOfT, long.class)) {

            try {
                Long.parseLong(json.toString());
            } catch (NumberFormatException ne) {
                return (T) Integer.valueOf(0);
            }
        }

        if (null != json && null != classOfT && (Intrinsics.areEqual(classOfT, Integer.class) || Intrinsics.areEqual(classOfT, int.class))) {
            // toIntOrNull returns null for "3.5" and for values beyond the int range, such as
            // 3000000000, so those yield null rather than a truncated number.
            return (T) StringsKt.toIntOrNull(json.toString());
        } else if (null != json && null != classOfT && Intrinsics.areEqual(classOfT, int.class)) {

            try {
                Integer.parseInt(json.toString());
            } catch (NumberFormatException ne) {
                return (T) Integer.valueOf(0);
            }
        }

        return null;
    }

    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        if (null != src && null != typeOfSrc && (Intrinsics.areEqual(typeOfSrc, Double.class) || Intrinsics.areEqual(typeOfSrc, double.class) || Intrinsics.areEqual(typeOfSrc, double.class))) {
            // The value must be an instance of the boxed type named by typeOfSrc; an Integer
            // passed with Double.class throws ClassCastException.
            return new JsonPrimitive((Double) src);
        } else if (null != src && null != typeOfSrc && (Intrinsics.areEqual(typeOfSrc, Float.class) || Intrinsics.areEqual(typeOfSrc, float.class) || Intrinsics.areEqual(typeOfSrc, float.class))) {
            return new JsonPrimitive((Float) src);
        } else if (null != src && null != typeOfSrc && (Intrinsics.areEqual(typeOfSrc, Long.class) || Intrinsics.areEqual(typeOfSrc, long.class) || Intrinsics.areEqual(typeOfSrc, long.class))) {
            return new JsonPrimitive((Long) src);
        } else if (null != src && null != typeOfSrc && (Intrinsics.areEqual(typeOfSrc, Integer.class) || Intrinsics.areEqual(typeOfSrc, int.class) || Intrinsics.areEqual(typeOfSrc, int.class))) {
            return new JsonPrimitive((Integer) src);
        } else {
            // A null value, a null type, or any type not listed above is written as the number 0.
            return new JsonPrimitive(0);
        }
    }
}
