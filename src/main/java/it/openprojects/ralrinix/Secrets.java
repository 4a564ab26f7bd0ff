package it.openprojects.ralrinix;

/**
 * The native library is loaded once, when this class is first initialized, so it is in place
 * before any native call.
 */
public final class Secrets {
    // Loads the 'secrets' native library when this class is initialized.
    static {
        System.loadLibrary("secrets");
    }

    /**
     * A native method that is implemented by the 'secrets' native library,
     * which is packaged with this application.
     */
    public final native String getnPIysMSa(String barCode);
}
