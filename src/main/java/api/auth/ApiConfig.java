package api.auth;

import android.net.Uri;

import gson.Gson;
import gson.GsonBuilder;

import it.ralrinix.tbk.DateAdapter;
import it.ralrinix.tbk.LocalDateAdapter;
import it.ralrinix.tbk.TimestampAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.auth.session.AuthHelper;

/**
 * Holds the shared Retrofit instance, built once when the class loads.
 */
public abstract class ApiConfig {

    public static final AuthHelper apiVersion = new AuthHelper(9, 0);

    public static final Retrofit retrofit;

    static {
        new GsonBuilder().create();
        GsonBuilder builder = new GsonBuilder();
        // The nullSafe wrappers let JSON nulls become null fields without calling the adapters.
        builder.b(new LocalDateAdapter().nullSafe(), LocalDateTime.class);
        builder.b(new TimestampAdapter().nullSafe(), Timestamp.class);
        builder.b(new DateAdapter().nullSafe(), Date.class);
        Gson safeGson = builder.create();

        // The base URL ends in a slash, so relative paths such as "v1/autocomplete" resolve
        // beneath it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://us1.locationiq.com/")
                .addConverterFactory(GsonConverterFactory.create(safeGson))
                .build();

        Uri authEndpoint = Uri.parse("https://app.cargohub.example/auth-srv/oauth2/authorize");
        Uri tokenEndpoint = Uri.parse("https://app.cargohub.example/auth-srv/oauth2/token");
    }
}
