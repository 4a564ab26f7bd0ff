/*
 * Carries the outcome of an edit for one vehicle, shaped like resultEditMedia: a long id followed
 * by result, error code and error message strings. None of the strings is checked for null, so any
 * of them may come back null from its getter.
 */
package it.ralrinix.tbk.profile;

public final class resultEditVehicle {
    private long vehicleId;
    private String result;
    private String error_code;
    private String error_message;

    /**
     * The three String arguments are positional, so passing error_message before error_code
     * compiles and swaps them.
     */
    public resultEditVehicle(long vehicleId, String result, String error_code, String error_message) {
        this.vehicleId = vehicleId;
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

    public final String getResult() {
        return this.result;
    }

    public final long getVehicleId() {
        return this.vehicleId;
    }

    public final void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public final void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
