/*
 * Pairs a geocoding result with the text chosen to show for it; setters can replace either one.
 */
package it.openprojects.ralrinix.data.locationiq;

public final class GeocodingResultFormDisplayable {
    private GeocodingResult geocodingResult;
    private String stringContent;

    public GeocodingResultFormDisplayable(GeocodingResult geocodingResult, String stringContent) {
        this.geocodingResult = geocodingResult;
        this.stringContent = stringContent;
    }

    public final GeocodingResult getGeocodingResult() {
        return this.geocodingResult;
    }

    public final void setGeocodingResult(GeocodingResult geocodingResult) {
        this.geocodingResult = geocodingResult;
    }

    public final String getStringContent() {
        return this.stringContent;
    }

    public final void setStringContent(String stringContent) {
        this.stringContent = stringContent;
    }

    /**
     * Returns the stored text rather than anything from the result, so code that renders this
     * object through toString shows that text, or null if none was given.
     */
    @Override
    public String toString() {
        return this.stringContent;
    }
}
