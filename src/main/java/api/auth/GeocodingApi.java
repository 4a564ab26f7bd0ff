/*
 * Declares the Retrofit interface for the geocoding autocomplete call; Retrofit builds the
 * implementation, and each call yields a list of GeocodingResult.
 */
package api.auth;

import it.openprojects.ralrinix.data.locationiq.GeocodingResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface GeocodingApi {

    /**
     * Every argument is a String and goes into the query string or the Accept-Language header;
     * Retrofit leaves out any query parameter whose value is null.
     */
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App"
    })
    @GET("v1/autocomplete")
    Call<List<GeocodingResult>> autocomplete(
            @Query("key") String geoKey,
            @Query("q") String query,
            @Query("format") String format,
            @Query("viewbox") String viewBox,
            @Query("bounded") String bounded,
            @Query("tag") String tag,
            @Query("normalizecity") String normalizeCity,
            @Query("normalizeaddress") String normalizeAddress,
            @Query("limit") String limit,
            @Header("Accept-Language") String lang
    );
}
