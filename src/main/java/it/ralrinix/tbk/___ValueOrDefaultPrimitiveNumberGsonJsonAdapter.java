package it.ralrinix.tbk;

import i6.e_2;

import java.lang.reflect.Type;

import m5.q_2;
import m5.r;
import m5.v_2;
import m5.w_2;

import y6.h_2;

/**
 * Number conversion per target type, checked in order: double, float, long, int.
 */
public final class ___ValueOrDefaultPrimitiveNumberGsonJsonAdapter<T> {

    public T deserialize(r json, Type classOfT, q_2 context) {
        // Prints the input and target type to standard output on every call.
        System.out.println("deserialize: " + json);
        System.out.println("deserialize: " + classOfT);

        if (null != json && null != classOfT && (e_2.c(classOfT, Double.class) || e_2.c(classOfT, double.class))) {
            String doubleString = json.toString();
            Double doubleVal = h_2.J(doubleString);
            return (T) doubleVal;
        } else if (null != json && null != classOfT && e_2.c(classOfT, double.class)) {
            try {
                String doubleString = json.toString();
                Double.parseDouble(doubleString);
            } catch (NumberFormatException ne) {
                return (T) Integer.valueOf(0);
            }
        } else if (null != json && null != classOfT && (e_2.c(classOfT, Float.class) || e_2.c(classOfT, float.class))) {
            Float floatVal = null;
            String floatString = json.toString();
            try {
                if (y6.e_2.a.o.matcher(floatString).matches()) {
                    floatVal = Float.parseFloat(floatString);
                }
            } catch (NumberFormatException ignored) {
            }

            // Returns null, not 0, when the text fails the pattern or parseFloat throws.
            return (T) floatVal;
        } else if (null != json && null != classOfT && e_2.c(classOfT, float.class)) {

            try {
                String floatString = json.toString();
                Float.parseFloat(floatString);
            } catch (NumberFormatException ne) {
                return (T) Integer.valueOf(0);
            }
        }

        if (null != json && null != classOfT && (e_2.c(classOfT, Long.class) || e_2.c(classOfT, long.class))) {
            String longString = json.toString();
            Long longValue = h_2.L(longString);
            return (T) longValue;
        } else if (null != json && null != classOfT && e_2.c(classOfT, long.class)) {

            try {
                String longString = json.toString();
                Long.parseLong(longString);
            } catch (NumberFormatException ne) {
                return (T) Integer.valueOf(0);
            }
        }

        if (null != json && null != classOfT && (e_2.c(classOfT, Integer.class) || e_2.c(classOfT, int.class))) {
            String integerString = json.toString();
            return (T) h_2.K(integerString);
        } else if (null != json && null != classOfT && e_2.c(classOfT, int.class)) {

            try {
                String integerString = json.toString();
                Integer.parseInt(integerString);
            } catch (NumberFormatException ne) {
                return (T) Integer.valueOf(0);
            }
        }

        // Any other target type, or a null json or type, yields null.
        return null;
    }

    public r serialize(T src, Type typeOfSrc, w_2 context) {
        if (null != src && null != typeOfSrc && (e_2.c(typeOfSrc, Double.class) || e_2.c(typeOfSrc, double.class) || e_2.c(typeOfSrc, double.class))) {
            // src must be an instance of the boxed class matching typeOfSrc; otherwise the cast
            // throws ClassCastException.
            return new v_2((double) (Double) src);
        } else if (null != src && null != typeOfSrc && (e_2.c(typeOfSrc, Float.class) || e_2.c(typeOfSrc, float.class) || e_2.c(typeOfSrc, float.class))) {
            return new v_2((float) (Float) src);
        } else if (null != src && null != typeOfSrc && (e_2.c(typeOfSrc, Long.class) || e_2.c(typeOfSrc, long.class) || e_2.c(typeOfSrc, long.class))) {
            return new v_2((long) (Long) src);
        } else if (null != src && null != typeOfSrc && (e_2.c(typeOfSrc, Integer.class) || e_2.c(typeOfSrc, int.class) || e_2.c(typeOfSrc, int.class))) {
            return new v_2((int) (Integer) src);
        } else {
            // A null src or an unlisted type is written as 0.
            return new v_2(0);
        }
    }
}
