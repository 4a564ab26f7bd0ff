/*
 * Builds, once per class load, a shared Retrofit client and an auth key inside a static
 * initializer, so both final fields are set before any caller can read them. The base URL comes
 * from the tbk.auth.url system property when it is set.
 */
package api.auth;

import it.openprojects.ralrinix.Secrets;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AuthClient {
    public static final Retrofit retrofit;
    public static final String authKey;

    static {
        // reading this field runs SecretsLoader's initializer, which loads the native library
        int version = SecretsLoader.version;
        authKey = (new Secrets()).getnPIysMSa("8Wq0HVRP4rSG0ET7xIMxYTKSZ4llRRD8UAqEXz4CKUKm6HACEe");
        Retrofit.Builder builder = (new Retrofit.Builder())
                .baseUrl(System.getProperty("tbk.auth.url", "https://app.cargohub.example/auth-srv/"));
        // Replies are decoded by Gson using the shared TbkConfig.gson instance.
        builder = builder.addConverterFactory(GsonConverterFactory.create(TbkConfig.gson));
        retrofit = builder.build();
    }
}
