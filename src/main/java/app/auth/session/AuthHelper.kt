package app.auth.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import api.auth.TbkConfig
import api.auth.CompanyOfferCallback
import api.auth.FreightRequestCallback
import api.auth.ProfileCallback
import app.freight.FreightListViewModel
import app.freight.OfferListViewModel
import app.freight.OfferFormViewModel
import app.freight.SearchCriteriaViewModel
import app.ui.CompanyViewModel
import app.ui.CountersViewModel
import app.ui.FeaturesViewModel
import app.ui.MessageDialogFragment
import it.openprojects.ralrinix.LoginActivity
import it.openprojects.ralrinix.R
import it.ralrinix.tbk.GenericApiError
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import retrofit2.Retrofit

/**
 * The app's session helpers: the stored login (the AppAuth state, encrypted with an AndroidKeyStore
 * key), the way back to the login screen, API error handling and the profile requests. The
 * instances (TbkConfig.apiClient) hand out the Retrofit client; everything else is static.
 */
class AuthHelper(kind: Int, unused: Int) {

    fun getRetrofit(): Retrofit = TbkConfig.retrofit

    companion object {
        private const val KEY_ALIAS = "AES_KEY_TBK"
        private const val PREFS = "auth_state"
        private const val PREF_STATE = "state"
        private const val PREF_IV = "iv"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"

        private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        // The AES key under KEY_ALIAS, made on first use
        private fun secretKey(): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            (keyStore.getKey(KEY_ALIAS, null) as SecretKey?)?.let { return it }
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()
            )
            return generator.generateKey()
        }

        /**
         * The stored AuthState JSON, or null when none is stored. A key that no longer fits the
         * stored data throws AEADBadTagException.
         */
        @JvmStatic
        fun loadAuthState(context: Context): String? {
            val prefs = prefs(context)
            val state = prefs.getString(PREF_STATE, null) ?: return null
            val iv = Base64.decode(prefs.getString(PREF_IV, ""), Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, iv))
            return String(cipher.doFinal(Base64.decode(state, Base64.NO_WRAP)), Charsets.UTF_8)
        }

        @JvmStatic
        fun encryptAndSaveState(context: Context, json: String) {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey())
            val data = cipher.doFinal(json.toByteArray(Charsets.UTF_8))
            prefs(context).edit()
                .putString(PREF_IV, Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
                .putString(PREF_STATE, Base64.encodeToString(data, Base64.NO_WRAP))
                .apply()
        }

        @JvmStatic
        fun storeAuthState(context: Context, authState: AuthState) {
            synchronized(TbkConfig.lock) {
                encryptAndSaveState(context, authState.jsonSerializeString())
            }
        }

        @JvmStatic
        fun clearAuthPrefs(context: Context) {
            prefs(context).edit().clear().apply()
        }

        // The login screen as a new task, with the message shown in its error dialog
        @JvmStatic
        fun requestLogin(activity: Activity, message: String?) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (message != null) {
                intent.putExtra("SHOW_ERROR_MESSAGE", message)
            }
            activity.startActivity(intent)
        }

        // The tokens could not be refreshed: the stored login is void
        @JvmStatic
        fun handleAuthError(activity: FragmentActivity, ex: AuthorizationException) {
            clearAuthPrefs(activity)
            requestLogin(activity, ex.errorDescription ?: ex.error ?: ex.message)
        }

        // The login failed or was refused: the login screen again, with the reason in its dialog
        @JvmStatic
        fun handleAuthException(activity: Activity, ex: AuthorizationException) {
            requestLogin(activity, ex.errorDescription ?: ex.error ?: ex.message)
        }

        /**
         * Handles the statuses that end the session (401, and TbkConfig.forbiddenCode): the stored
         * login is cleared and the login screen shown. Returns false for any other status.
         */
        @JvmStatic
        fun handleHttpStatus(activity: FragmentActivity?, code: Int): Boolean {
            if (code != 401 && code != TbkConfig.forbiddenCode) {
                return false
            }
            if (activity != null) {
                clearAuthPrefs(activity)
                requestLogin(activity, null)
            }
            return true
        }

        // Shows the server's error text (a GenericApiError body, or the body as it is) in a dialog
        @JvmStatic
        fun showApiError(activity: FragmentActivity?, code: Int, errorBody: String?, flag: Boolean) {
            Log.d("API_ERROR", "$code $errorBody $flag")
            if (activity == null || activity.supportFragmentManager.isStateSaved) {
                return
            }
            val error = try {
                TbkConfig.gson.fromJson(errorBody, GenericApiError::class.java)
            } catch (e: RuntimeException) {
                null
            }
            val message = error?.error ?: errorBody ?: code.toString()
            MessageDialogFragment(activity.getString(R.string.dialog_generic_error_title), message)
                .show(activity.supportFragmentManager, "AlertDialogFragment")
        }

        // Runs the request with fresh tokens
        private fun withFreshTokens(activity: Activity, authState: AuthState, action: AuthState.AuthStateAction) {
            authState.performActionWithFreshTokens(AuthorizationService(activity), ClientSecretBasic(TbkConfig.apiKey), action)
        }

        @JvmStatic
        fun fetchProfileFeatures(activity: FragmentActivity, authState: AuthState, viewModel: FeaturesViewModel) {
            withFreshTokens(activity, authState, ProfileCallback(authState, activity, viewModel, 0))
        }

        @JvmStatic
        fun fetchCounters(activity: FragmentActivity, authState: AuthState, viewModel: CountersViewModel) {
            withFreshTokens(activity, authState, ProfileCallback(authState, activity, viewModel, 2))
        }

        // The own company for a null id, else the company with that id
        @JvmStatic
        fun fetchCompany(activity: FragmentActivity, authState: AuthState, viewModel: CompanyViewModel, companyId: Long?) {
            withFreshTokens(activity, authState, CompanyOfferCallback(authState, activity, companyId, viewModel, 0))
        }

        // The user's own offers, one page (GET v1/offers); nothing is asked without a stored login
        @JvmStatic
        fun fetchOffers(activity: FragmentActivity, viewModelResult: OfferListViewModel, viewModelSearch: OfferFormViewModel, page: Int) {
            val authState = AuthState.jsonDeserialize(loadAuthState(activity) ?: return)
            withFreshTokens(activity, authState, FreightRequestCallback(authState, activity, viewModelSearch, page, viewModelResult, 2))
        }

        // The search form with its button, or (collapsed) the reminders of the search; the arrow
        // points up while the form is open
        @JvmStatic
        fun toggleLayout(show: Boolean, form: LinearLayout, btnSearch: Button, toggleImg: ImageView, reminders: LinearLayout) {
            form.visibility = if (show) View.VISIBLE else View.GONE
            btnSearch.visibility = if (show) View.VISIBLE else View.GONE
            reminders.visibility = if (show) View.GONE else View.VISIBLE
            toggleImg.rotation = if (show) 180f else 0f
        }

        /**
         * Requests one page (from 0) of the freights matching the search form's criteria
         * (GET v1/freights/bydirection, FreightRequestCallback kind 0); FreightPageCallback puts the
         * page into viewModelResult (page 0 replaces the list, later pages append) and the total into
         * viewModelSearch. Nothing is requested without a stored login.
         */
        @JvmStatic
        fun executeSearch(page: Int, activity: FragmentActivity, viewModelResult: FreightListViewModel, viewModelSearch: SearchCriteriaViewModel) {
            val authState = AuthState.jsonDeserialize(loadAuthState(activity) ?: return)
            withFreshTokens(activity, authState, FreightRequestCallback(authState, activity, viewModelSearch, page, viewModelResult, 0))
        }
    }
}
