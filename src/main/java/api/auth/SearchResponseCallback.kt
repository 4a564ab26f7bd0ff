/*
 * Delivers the outcome of a call about one saved search to a single view model. On success, the
 * body is cast to the model that kind expects, and one field of it is posted. On an HTTP error,
 * the error body is read once and the response is logged. AuthHelper.handleHttpStatus then gets
 * the code, and showApiError is called with false only if it declines. Failures that produce no
 * response only log, so the view model keeps its previous value.
 */
package api.auth

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.auth.session.AuthHelper
import it.ralrinix.tbk.freight.SearchPatch
import it.ralrinix.tbk.freight.SearchResult
import retrofit2.Call
import retrofit2.Response
import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel

/**
 * kind 0 expects a SearchPatch and posts its preferred flag; any other kind expects a SearchResult
 * and posts its results. Both go to the same target.state, so its observer receives a different
 * value type depending on kind. searchId is used only in the logs.
 */
class SearchResponseCallback(private val searchId:Long, private val target: GenericNullOrValueViewModel<Any>, private val activity: FragmentActivity?, private val kind: Int) :
    retrofit2.Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // kind is fixed per instance, so a preferred toggle and a result fetch for the same search
        // each need their own callback.
        when(kind){
            0 -> {
                Log.d("RESP-FEATURES", "" + response.message())
                Log.d("RESP-FEATURES", "" + response.toString())
                if(response.isSuccessful){
                    // Non-nullable cast, so a successful response with no body throws here instead
                    // of posting null.
                    val body = response.body() as SearchPatch
                    Log.d("PREFERRED-TOGGLE", "" + searchId + " -> " + body.preferred + " (API)")
                    // Only the preferred flag is posted. The rest of the SearchPatch is dropped
                    // after logging.
                    this.target.state.value = body.preferred
                } else {
                    val errorText = if(response.errorBody() != null) response.errorBody()!!.string() else null
                    Log.d("RESP", "error response")
                    Log.d("RESP", "" + response.headers())
                    Log.d("RESP", "" + response.code())
                    Log.d("RESP", "" + response.body())
                    Log.d("RESP", "" + (errorText ?: "null"))
                    Log.d("RESP-WOW", "" + (errorText ?: "null"))
                    if(!AuthHelper.handleHttpStatus(this.activity, response.code())) {
                        AuthHelper.showApiError(this.activity, response.code(), errorText, false)
                    }
                }
            } else -> {
                Log.d("RESP-FEATURES", "" + response.message())
                Log.d("RESP-FEATURES", "" + response.toString())
                if(response.isSuccessful){
                    // Non-nullable cast, as in kind 0, so an empty successful body throws.
                    val body = response.body() as SearchResult
                    Log.d("SEARCH-RESULT-NUM", "" + searchId + " -> " + body.results + " (API)")
                    // Posting body.results replaces whatever target last held, including a
                    // preferred flag from a kind 0 callback that shares the same view model.
                    this.target.state.value = body.results
                } else {
                    val errorText = if(response.errorBody() != null) response.errorBody()!!.string() else null
                    Log.d("RESP", "error response")
                    Log.d("RESP", "" + response.headers())
                    Log.d("RESP", "" + response.code())
                    Log.d("RESP", "" + response.body())
                    Log.d("RESP", "" + (errorText ?: "null"))
                    Log.d("RESP-WOW", "" + (errorText ?: "null"))
                    if(!AuthHelper.handleHttpStatus(this.activity, response.code())) {
                        AuthHelper.showApiError(this.activity, response.code(), errorText, false)
                    }
                }
            }
        }
    }

    /**
     * target.state is left unchanged, so an observer waiting for a toggle or a result gets no
     * value when the call fails.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        Log.d("RESP_FAIL", "" + t.message)
    }

}
