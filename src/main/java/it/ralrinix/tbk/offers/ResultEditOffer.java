/*
 * Holds one result record of four values: a long freightId and the three Strings result,
 * error_code and error_message. Each is tied by @SerializedName to a JSON key equal to its field
 * name, so the snake_case names double as wire names, and renaming a field keeps its key.
 */
package it.ralrinix.tbk.offers;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * result, error_code and error_message are null-checked both in the constructor and in their
 * setters. freightId is a primitive long with no such call.
 */
public final class ResultEditOffer {
    @SerializedName("error_code")
    private String error_code;

    @SerializedName("error_message")
    private String error_message;

    /**
     * This long is wider than Offer's int freightId, so every id from an Offer fits here, but not
     * every id here fits back.
     */
    @SerializedName("freightId")
    private long freightId;

    @SerializedName("result")
    private String result;

    /**
     * The three checks run before any assignment, so every instance holds non-null strings in all
     * three fields, whatever result says.
     */
    public ResultEditOffer(long freightId, String result, String error_code, String error_message) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(error_code, "error_code");
        Intrinsics.checkNotNullParameter(error_message, "error_message");
        this.freightId = freightId;
        this.result = result;
        this.error_code = error_code;
        this.error_message = error_message;
    }

    public final String getError_code() {
        return this.error_code;
    }

    public final String getError_message() {
        return this.error_message;
    }

    public final long getFreightId() {
        return this.freightId;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setError_code(String error_code) {
        Intrinsics.checkNotNullParameter(error_code, "<set-?>");
        this.error_code = error_code;
    }

    public final void setError_message(String error_message) {
        Intrinsics.checkNotNullParameter(error_message, "<set-?>");
        this.error_message = error_message;
    }

    public final void setFreightId(long freightId) {
        this.freightId = freightId;
    }

    public final void setResult(String result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }
}
