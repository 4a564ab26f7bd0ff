package responses

import android.util.Log
import androidx.fragment.app.FragmentActivity
import api.auth.TbkConfig
import app.auth.session.AuthHelper
import app.ui.MessageDialogFragment
import it.openprojects.ralrinix.R
import it.ralrinix.tbk.freight.resultAccord
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kind 0 handles the reply of an accord (PUT v1/freights/accorded): a dialog tells the user
 * whether the accord went through. Kind 1 handles the reply of the token revoke at logout: the
 * stored login is cleared and the login screen shown.
 */
class AccordOrRevokeCallback<T>(private val kind: Int, private val activity: FragmentActivity) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            val error = response.errorBody()?.string()
            Log.d("RESP", "error response " + response.code() + " " + error)
            if (!AuthHelper.handleHttpStatus(activity, response.code())) {
                AuthHelper.showApiError(activity, response.code(), error, false)
            }
            return
        }
        when (kind) {
            0 -> {
                val accord = response.body() as resultAccord?
                Log.d("RESP-ACCORD", "" + accord)
                if (accord == null || activity.supportFragmentManager.isStateSaved) return
                val dialog = if (TbkConfig.okStatus == accord.result) {
                    MessageDialogFragment(
                        activity.getString(R.string.dialog_accord_ok_title),
                        activity.getString(R.string.dialog_accord_ok_message)
                    )
                } else {
                    MessageDialogFragment(
                        activity.getString(R.string.dialog_generic_error_title),
                        accord.error_message ?: accord.error_code ?: "" + accord.result
                    )
                }
                dialog.show(activity.supportFragmentManager, "AlertDialogFragment")
            }
            else -> {
                AuthHelper.clearAuthPrefs(activity)
                AuthHelper.requestLogin(activity, null)
            }
        }
    }

    // Transport failures are only logged
    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.d("RESP_FAIL", "${t.message}")
    }
}
