package api.auth;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.ralrinix.tbk.DateAdapter;
import it.ralrinix.tbk.LocalDateTimeAdapter;
import it.ralrinix.tbk.TimestampAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.auth.session.AuthHelper;

/**
 * Holds the geocoding Retrofit instance, built once when the class loads.
 */
public abstract class GeocodingConfig {

    public static final AuthHelper apiClient = new AuthHelper(9, 0);

    public static final Retrofit retrofit;

    static {
        GsonBuilder builder = new GsonBuilder();
        // The nullSafe wrappers let JSON nulls become null fields without calling the adapters.
        builder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter().nullSafe());
        builder.registerTypeAdapter(Timestamp.class, new TimestampAdapter().nullSafe());
        builder.registerTypeAdapter(Date.class, new DateAdapter().nullSafe());
        Gson gson = builder.create();

        // The base URL ends in a slash, so relative paths such as "v1/autocomplete" resolve
        // beneath it.
        // The setting tbk.geocoding.url points it elsewhere.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("tbk.geocoding.url", "https://us1.locationiq.com/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
