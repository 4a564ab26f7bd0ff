package api.auth;

import android.net.Uri;

import app.auth.session.AuthHelper;

import it.openprojects.ralrinix.Secrets;
import it.ralrinix.tbk.DateAdapter;
import it.ralrinix.tbk.LocalDateTimeAdapter;
import it.ralrinix.tbk.TimestampAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDateTime;

import net.openid.appauth.AuthorizationServiceConfiguration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static holder for the shared API client, OAuth endpoints, Gson and Retrofit, all built once when
 * the class loads.
 */
public abstract class TbkConfig {
    public static final AuthHelper apiClient = new AuthHelper(10, 0);
    public static final String apiKey;
    // The OAuth endpoints; the settings tbk.oauth.authorize, tbk.oauth.token and tbk.oauth.logout point them elsewhere
    public static final AuthorizationServiceConfiguration authConfig = new AuthorizationServiceConfiguration(Uri.parse(System.getProperty("tbk.oauth.authorize", "https://app.cargo-portal.example/auth-srv/oauth2/authorize")), Uri.parse(System.getProperty("tbk.oauth.token", "https://app.cargo-portal.example/auth-srv/oauth2/token")), (Uri) null, Uri.parse(System.getProperty("tbk.oauth.logout", "https://app.cargo-portal.example/auth-srv/connect/logout")));
    public static final String carType = "CAR";
    public static final int forbiddenCode = 403;
    /**
     * The auth callbacks send clientVersion with every freight and offer request. carType is sent
     * only by the non-zero mode of OfferAuthCallback.
     * It is the X-TBK-Client-Version value (app version 5.00.14).
     */
    public static final String clientVersion = "50014";
    public static final Gson gson;
    public static final Object lock = new Object();
    public static final String okStatus = "OK";
    public static final Retrofit retrofit;
    public static final String scope = "openid";

    // The OAuth client id; the setting tbk.oauth.client gives another
    public static final String clientId = System.getProperty("tbk.oauth.client", "it.openprojects.ralrinix");

    static {
        // reading the field makes SecretsLoader load the native library before the client setup
        int value = SecretsLoader.version;
        // The key is resolved once at class load through Secrets.
        apiKey = new Secrets().getnPIysMSa("8Wg3PQZS7lAC4PS7qWKuDZAJA2srZHU4DFbQTn1LNFOk4FLPSj");
        GsonBuilder builder = new GsonBuilder();
        // The adapters are wrapped with nullSafe, so JSON nulls become null fields without
        // reaching the adapter.
        builder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter().nullSafe());
        builder.registerTypeAdapter(Timestamp.class, new TimestampAdapter().nullSafe());
        builder.registerTypeAdapter(Date.class, new DateAdapter().nullSafe());
        // gson must be built before retrofit, because Retrofit uses it to convert every body.
        gson = builder.create();
        // Retrofit requires the base URL to end with "/" so that relative endpoint paths resolve
        // under it.
        // The setting tbk.api.url points it elsewhere.
        retrofit = new Retrofit.Builder().baseUrl(System.getProperty("tbk.api.url", "https://app.cargo-portal.example/api/")).addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
