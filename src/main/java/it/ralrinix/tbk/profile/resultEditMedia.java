/*
 * Carries the outcome of an edit for one media item: its long id plus result, error code and error
 * message strings. Unlike ResultUpdateRef, none of these strings is checked for null in the
 * constructor or the setters, so readers must allow for null in any of them.
 */
package it.ralrinix.tbk.profile;

public final class resultEditMedia {
    private long mediaId;
    private String result;
    private String error_code;
    private String error_message;

    /**
     * Values are stored as given, in positional order.
     */
    public resultEditMedia(long mediaId, String result, String error_code, String error_message) {
        this.mediaId = mediaId;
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

    public final long getMediaId() {
        return this.mediaId;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public final void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public final void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public final void setResult(String result) {
        this.result = result;
    }
}
