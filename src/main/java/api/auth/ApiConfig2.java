package api.auth;

import android.net.Uri;

import app.auth.session.AuthHelper;

import it.openprojects.ralrinix.Secrets;
import it.ralrinix.tbk.DateAdapter;
import it.ralrinix.tbk.LocalDateAdapter;
import it.ralrinix.tbk.TimestampAdapter;

import json.GsonBuilderHelper;
import json.GsonInstance;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDateTime;

import oauth.AuthServiceConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static holder for the shared API client, OAuth endpoints, Gson and Retrofit, all built once when
 * the class loads.
 */
public abstract class ApiConfig2 {
    public static final AuthHelper apiClient = new AuthHelper(10, 0);
    public static final String apiKey;
    public static final AuthServiceConfig authConfig = new AuthServiceConfig(Uri.parse("https://app.cargo-portal.example/auth-srv/oauth2/authorize"), Uri.parse("https://app.cargo-portal.example/auth-srv/oauth2/token"), (Uri) null, Uri.parse("https://app.cargo-portal.example/auth-srv/connect/logout"));
    public static final String carType = "CAR";
    public static final int forbiddenCode = 403;
    /**
     * The auth callbacks send freightType with every freight and offer request. carType is sent
     * only by the non-zero mode of OfferAuthCallback.
     */
    public static final String freightType = "50014";
    public static final GsonInstance gson;
    public static final Object lock = new Object();
    public static final String okStatus = "OK";
    public static final Retrofit retrofit;
    public static final String scope = "openid";

    static {
        // reading the field makes sure ApiConstants is loaded before the client setup
        int value = ApiConstants.value;
        // The key is resolved once at class load through Secrets.
        apiKey = new Secrets().getnPIysMSa("8Wg3PQZS7lAC4PS7qWKuDZAJA2srZHU4DFbQTn1LNFOk4FLPSj");
        new GsonBuilderHelper().build();
        GsonBuilderHelper gsonBuilderHelper = new GsonBuilderHelper();
        // The adapters are wrapped with nullSafe, so JSON nulls become null fields without
        // reaching the adapter.
        gsonBuilderHelper.registerTypeAdapter(new LocalDateAdapter().nullSafe(), LocalDateTime.class);
        gsonBuilderHelper.registerTypeAdapter(new TimestampAdapter().nullSafe(), Timestamp.class);
        gsonBuilderHelper.registerTypeAdapter(new DateAdapter().nullSafe(), Date.class);
        // gson must be built before retrofit, because Retrofit uses it to convert every body.
        gson = gsonBuilderHelper.build();
        // Retrofit requires the base URL to end with "/" so that relative endpoint paths resolve
        // under it.
        retrofit = new Retrofit.Builder().baseUrl("https://app.cargo-portal.example/api/").addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
