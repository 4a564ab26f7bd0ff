package util;

import kotlin.jvm.internal.Intrinsics;

/**
 * String joins that the callers share.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {}

    // The prefix followed by the value, e.g. "Bearer " and a token
    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    // A builder that starts with the prefix, for the failure log line of a Retrofit callback
    public static StringBuilder failureLog(Object call, String callName, Throwable t, String throwableName, String prefix) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(t, throwableName);
        return new StringBuilder(prefix);
    }
}
