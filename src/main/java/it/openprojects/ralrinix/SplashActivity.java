package it.openprojects.ralrinix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.session.AuthHelper;

import java.security.KeyStore;

import javax.crypto.AEADBadTagException;

import api.auth.TbkConfig;

public final class SplashActivity extends AppCompatActivity {
    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On API 31 and above navigation starts at once; older versions wait 2000 ms on the main
        // looper.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            checkLoginAndNavigate();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(this::checkLoginAndNavigate, 2000);
        }
    }

    /**
     * Picks the first screen from the saved auth state: MainActivity when a state is found,
     * LoginActivity otherwise.
     */
    public final void checkLoginAndNavigate() {
        try {
            String authState;
            try {
                // Keeps the checked catch clause below legal
                if (false) {
                    throw (AEADBadTagException) null;
                }
                AuthHelper authHelper = TbkConfig.apiClient;
                authState = AuthHelper.loadAuthState(this);
            } catch (AEADBadTagException e) {
                Log.d("KEYSTORE_EXCEPTION", "" + e.getMessage());
                e.printStackTrace();

                // The stored key can no longer decrypt the saved data: delete it and clear the saved session
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore must be loaded before deleteEntry can be called on it.
                keyStore.load(null);
                keyStore.deleteEntry("AES_KEY_TBK");

                AuthHelper authHelper = TbkConfig.apiClient;
                AuthHelper.clearAuthPrefs(this);
                // A null state here sends the user to LoginActivity below.
                authState = null;
            }
            Intent intent = authState != null ? new Intent(this, MainActivity.class) : new Intent(this, LoginActivity.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so Back cannot
            // return to this splash screen.
            intent.setFlags(268468224);
            startActivity(intent);
        } catch (Throwable thrown) {
            // KeyStore calls throw checked exceptions; these are rethrown unchanged instead of
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
