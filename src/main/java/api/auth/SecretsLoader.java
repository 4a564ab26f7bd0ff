/*
 * Loads the native secrets library once, when this class first initializes.
 */
package api.auth;

public abstract class SecretsLoader {
    public static final int version;
    static {
        System.loadLibrary("secrets");
        version = 0;
    }
}
