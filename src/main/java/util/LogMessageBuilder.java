package util;

/**
 * String joins that the callers share.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {}

    // The three parts one after another
    public static String build(String first, String second, String third) {
        return first + second + third;
    }
}
