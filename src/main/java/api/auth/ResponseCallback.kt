/*
 * Handles a Retrofit response according to type: 0 casts a successful body to ResultSetPush and
 * hands it to listener, while any other value casts it to CallPin and hands over only its pin. An
 * unsuccessful status is logged in detail, then passed to AuthHelper.handleHttpStatus, and
 * AuthHelper.showApiError runs only when that returns false. A transport failure is only logged,
 * so listener is not called.
 */
package api.auth

import android.util.Log

import app.auth.session.AuthHelper

import androidx.fragment.app.FragmentActivity

import it.ralrinix.tbk.call.CallPin
import it.ralrinix.tbk.offers.ResultSetPush

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * type chooses both the expected body class and the log tags, and activity is the host that
 * AuthHelper uses for status handling and error display.
 */
class ResponseCallback(
    private val listener: (Any) -> Unit,
    private val activity: FragmentActivity,
    private val type: Int
) : Callback<Any?> {


    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (type) {
            0 -> {
                Log.d("RESP-OFFERS", response.message())
                Log.d("RESP-OFFERS", response.toString())
                if (response.isSuccessful) {
                    // The cast is not checked against the real body, so a body of another class
                    // throws ClassCastException here, while a null body passes the cast and is
                    // then skipped.
                    val push = response.body() as ResultSetPush?
                    if (push != null) {
                        listener.invoke(push)
                    }
                } else {
                    // The error body is read once into errorText because an OkHttp response body
                    // can be consumed only once, and both the logs and showApiError reuse this
                    // string.
                    val errorText = response.errorBody()?.string()
                    Log.d(
                        "RESP",
                        "error response"
                    )
                    Log.d(
                        "RESP",
                        response.headers().toString()
                    )
                    Log.d(
                        "RESP",
                        response.code().toString()
                    )
                    // Retrofit leaves body() null for an unsuccessful response, so this logs the
                    // text null.
                    Log.d(
                        "RESP",
                        response.body().toString()
                    )
                    Log.d(
                        "RESP",
                        errorText ?: "null"
                    )
                    Log.d(
                        "RESP-WOW",
                        errorText ?: "null"
                    )
                    // A true result means the status is already handled and suppresses the generic
                    // error; false falls through to showApiError with the code and the error text,
                    // which may be null.
                    if (!AuthHelper.handleHttpStatus(
                            activity,
                            response.code()
                        )
                    )
                        AuthHelper.showApiError(
                            activity,
                            response.code(),
                            errorText,
                            false
                        )
                }
            }
            else -> {
                Log.d("RESP-FREIGHT-DETAIL", response.message())
                Log.d("RESP-FREIGHT-DETAIL", response.toString())
                if (response.isSuccessful) {
                    // As with type 0, an empty successful body is let through
                    val pin = response.body() as CallPin?
                    Log.d("RESP-CALLPIN", if (pin?.pin != null) "pin received" else "null")
                    // Only a non-null pin reaches listener, and a null body or a null pin ends the
                    // call without any message.
                    if (pin?.pin != null) {
                        listener.invoke(pin.pin!!)
                    }
                } else {
                    val errorText = response.errorBody()?.string()
                    Log.d(
                        "RESP",
                        "error response"
                    )
                    Log.d(
                        "RESP",
                        response.headers().toString()
                    )
                    Log.d(
                        "RESP",
                        response.code().toString()
                    )
                    Log.d(
                        "RESP",
                        response.body().toString()
                    )
                    Log.d(
                        "RESP",
                        errorText ?: "null"
                    )
                    Log.d(
                        "RESP-WOW",
                        errorText ?: "null"
                    )
                    if (!AuthHelper.handleHttpStatus(
                            activity,
                            response.code()
                        )
                    )
                        AuthHelper.showApiError(
                            activity,
                            response.code(),
                            errorText,
                            false
                        )
                }
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Both branches log the same message, so type makes no difference on failure.
        when (type) {
            0 -> Log.d(
                "RESP_FAIL", "${t.message}"
            )
            else -> Log.d(
                "RESP_FAIL", "${t.message}"
            )
        }
    }
}
