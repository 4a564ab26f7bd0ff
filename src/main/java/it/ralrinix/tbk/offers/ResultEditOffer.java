package it.ralrinix.tbk.offers;

import i6.e_2;

import n5.b_2;

/**
 * result, error_code and error_message go through e_2.s both in the constructor and in their
 * setters. freightId is a primitive long with no such call.
 */
public final class ResultEditOffer {
    @b_2("error_code")
    private String error_code;

    @b_2("error_message")
    private String error_message;

    @b_2("freightId")
    private long freightId;

    @b_2("result")
    private String result;

    /**
     * freightId is the first argument here, whereas resultPatchOffer takes it last.
     */
    public ResultEditOffer(long freightId, String result, String error_code, String error_message) {
        e_2.s(result, "result");
        e_2.s(error_code, "error_code");
        e_2.s(error_message, "error_message");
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
        e_2.s(error_code, "<set-?>");
        this.error_code = error_code;
    }

    public final void setError_message(String error_message) {
        e_2.s(error_message, "<set-?>");
        this.error_message = error_message;
    }

    public final void setFreightId(long freightId) {
        this.freightId = freightId;
    }

    public final void setResult(String result) {
        e_2.s(result, "<set-?>");
        this.result = result;
    }
}
