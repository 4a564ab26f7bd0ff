/*
 * Carries the outcome of an update for one company: a long id plus result, error code and error
 * message strings. All three strings are checked for null in the constructor and in their setters,
 * so a caller with no error to report still has to pass a non-null string.
 */
package it.ralrinix.tbk.profile;

import kotlin.jvm.internal.Intrinsics;

public final class ResultUpdateRef {
    /**
     * Unlike Ref, the company id here is a long.
     */
    private long companyId;
    private String result;
    private String error_code;
    private String error_message;

    public ResultUpdateRef(long companyId, String result, String error_code, String error_message) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(error_code, "error_code");
        Intrinsics.checkNotNullParameter(error_message, "error_message");
        this.companyId = companyId;
        this.result = result;
        this.error_code = error_code;
        this.error_message = error_message;
    }

    public final long getCompanyId() {
        return this.companyId;
    }

    public final String getError_code() {
        return this.error_code;
    }

    public final String getError_message() {
        return this.error_message;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final void setError_code(String error_code) {
        Intrinsics.checkNotNullParameter(error_code, "<set-?>");
        this.error_code = error_code;
    }

    public final void setError_message(String error_message) {
        Intrinsics.checkNotNullParameter(error_message, "<set-?>");
        this.error_message = error_message;
    }

    public final void setResult(String result) {
        // In setters the checked name is <set-?>, so an exception thrown here reports that label
        // rather than result.
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }
}
