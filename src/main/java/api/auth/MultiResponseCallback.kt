/*
 * Takes the Retrofit response of one of several API calls and, according to kind, casts the body
 * to the expected model and hands it to target, either by setting a view-model state field or, for
 * kind 0, by invoking a callback. kind and target are fixed when the instance is built, so each
 * instance serves one type of call. Every kind shares the same error path: the error body is read
 * into text, the response is logged, and AuthHelper.handleHttpStatus gets the status code before
 * showApiError is considered. activity is only forwarded to AuthHelper. Network and conversion
 * failures reach onFailure, which only logs, so target gets no value in that case.
 */
package api.auth

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.auth.session.AuthHelper
import app.freight.insert.ContactsViewModel
import app.freight.insert.ResultEditOfferViewModel
import app.ui.CompanyViewModel
import app.ui.CountersViewModel
import app.ui.FeaturesViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import searches.SearchDirectionItem
import searches.SearchesViewModel
import it.ralrinix.tbk.company.Company
import it.ralrinix.tbk.freight.SearchDirectionList
import it.ralrinix.tbk.offers.Offer
import it.ralrinix.tbk.offers.ResultCostPush
import it.ralrinix.tbk.offers.ResultEditOffer
import it.ralrinix.tbk.profile.Contact
import it.ralrinix.tbk.profile.Counters
import it.ralrinix.tbk.profile.Features
import kotlin.jvm.functions.Function0
import retrofit2.Call
import retrofit2.Response
import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel
import app.detail.OfferViewModel

// Gestisce le risposte di più chiamate API, scelte in base a kind
class MultiResponseCallback(private val target: Any, private val activity: FragmentActivity?, private val kind: Int) :
    retrofit2.Callback<Any> {

    /**
     * kind picks both the type the body is cast to and the type target must have: 0
     * ResultEditOffer to Function0, 1 Offer to OfferViewModel, 2 ResultCostPush to
     * GenericNullOrValueViewModel, 3 Company to CompanyViewModel, 4 List<Contact> to ContactsViewModel,
     * 5 Counters to CountersViewModel, 6 Features to FeaturesViewModel, 7 ResultEditOffer to
     * ResultEditOfferViewModel, any other value List<SearchDirectionList> to SearchesViewModel. A
     * target of the wrong type throws ClassCastException only when the response arrives, not when
     * the callback is built.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The branch is chosen once per response from kind. isSuccessful covers codes 200 to 299,
        // so a 204 takes the success path with a null body, while a 401 or 500 takes the error
        // path.
        when(kind){
            0 -> {
                Log.d("RESP-OFFERS", "" + response.message())
                Log.d("RESP-OFFERS", "" + response.toString())
                if(response.isSuccessful){
                    // Nullable cast, so an empty successful body, such as a 204 gives, is skipped
                    // by the check below rather than treated as an error.
                    val body = response.body() as ResultEditOffer?
                    if(body != null && body.result != null) {
                        // target runs only when result equals okStatus; any other result
                        // is dropped and no error is shown.
                        if(TbkConfig.okStatus.equals(body.result)) {
                            (this.target as Function0<*>).invoke()
                        }
                    }
                } else {
                    // OkHttp's error body is a one-shot stream, so it is read once into errorText,
                    // and that copy feeds both the logs and showApiError. A missing error body
                    // leaves errorText null, which is logged as the text "null".
                    val errorText = if(response.errorBody() != null) response.errorBody()!!.string() else null
                    Log.d("RESP", "error response")
                    Log.d("RESP", "" + response.headers())
                    // Servers send the WWW-Authenticate header with a 401 to name the expected
                    // authentication scheme. Only this branch logs it.
                    Log.d("RESP", "" + response.headers().get("WWW-Authenticate"))
                    Log.d("RESP", "" + response.code())
                    Log.d("RESP", "" + response.body())
                    Log.d("RESP", "" + (errorText ?: "null"))
                    Log.d("RESP-WOW", "" + (errorText ?: "null"))
                    // showApiError runs only when handleHttpStatus returns false for this code.
                    // activity is passed on as is and may be null.
                    if(!AuthHelper.handleHttpStatus(this.activity, response.code())) {
                        AuthHelper.showApiError(this.activity, response.code(), errorText, false)
                    }
                }
            }
            1 -> {
                Log.d("RESP-OFFERS", "" + response.message())
                Log.d("RESP-OFFERS", "" + response.toString())
                if(response.isSuccessful){
                    // Nullable cast, so an empty successful body leaves the OfferViewModel state
                    // as it was instead of clearing it.
                    val body = response.body() as Offer?
                    if(body != null) {
                        (this.target as OfferViewModel).state.value = body
                    }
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
            2 -> {
                Log.d("RESP-COST-PUSH", "" + response.message())
                Log.d("RESP-COST-PUSH", "" + response.toString())
                if(response.isSuccessful){
                    // target is cast to a view model typed for Any. Type erasure means its type
                    // argument is not checked at runtime, and the observer must cast the
                    // ResultCostPush back itself.
                    val body = response.body() as ResultCostPush?
                    if(body != null) {
                        (this.target as GenericNullOrValueViewModel<Any>).state.value = body
                    }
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
            3 -> {
                Log.d("RESP-COMPANY", "" + response.message())
                Log.d("RESP-COMPANY", "" + response.toString())
                if(response.isSuccessful){
                    // This cast is non-nullable, so a successful response with no body throws
                    // here. Kinds 0, 1, 2 and 7 skip a null body instead.
                    val body = response.body() as Company
                    val viewModel = this.target as CompanyViewModel
                    // The company is posted before Crashlytics is tagged, so later crash reports
                    // carry companyId as the user id. String concatenation turns the id into text.
                    viewModel.companyState.value = body
                    body.run {
                        FirebaseCrashlytics.getInstance().setUserId(""+this.companyId)
                    }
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
            4 -> {
                Log.d("RESP-CONTACTS", "" + response.message())
                Log.d("RESP-CONTACTS", "" + response.toString())
                if(response.isSuccessful){
                    // Because of type erasure, the element type of this list is not checked here.
                    // A body with other element types fails only when an observer reads an item as
                    // a Contact.
                    val body = response.body() as List<Contact>
                    val viewModel = this.target as ContactsViewModel
                    viewModel.state.value = body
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
            5 -> {
                Log.d("RESP-COUNTERS", "" + response.message())
                Log.d("RESP-COUNTERS", "" + response.toString())
                if(response.isSuccessful){
                    // As in kind 3, the cast is non-nullable. The new counters are posted first
                    // and then logged, with bundleUsed logged on its own.
                    val body = response.body() as Counters
                    val viewModel = this.target as CountersViewModel
                    viewModel.countersState.value = body
                    Log.d("COUNTER NEW STATE", "" + body)
                    Log.d("COUNTER NEW STATE", "" + body.bundleUsed)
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
            6 -> {
                Log.d("RESP-FEATURES", "" + response.message())
                Log.d("RESP-FEATURES", "" + response.toString())
                if(response.isSuccessful){
                    val body = response.body() as Features
                    // The parsed Features is serialized back to JSON with a new Gson instance only
                    // for this log. Fields that the Features model does not declare are therefore
                    // missing from it.
                    Log.d("RESP-FEATURES", "" + Gson().toJson(body))
                    val viewModel = this.target as FeaturesViewModel
                    // limitArea, limitWeight and the other limits are posted together in one
                    // Features object. The lines after this only log them.
                    viewModel.featuresState.value = body
                    Log.d("FEATURE NEW STATE", "" + body)
                    Log.d("FEATURE NEW STATE", "" + body.limitArea)
                    Log.d("FEATURE NEW STATE", "" + body.limitWeight)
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
            7 -> {
                Log.d("RESP-OFFERS", "" + response.message())
                Log.d("RESP-OFFERS", "" + response.toString())
                if(response.isSuccessful){
                    // Unlike kind 0, the whole ResultEditOffer is posted whatever its result
                    // value, so the observer of resultState must check it.
                    val body = response.body() as ResultEditOffer?
                    if(body != null) {
                        (this.target as ResultEditOfferViewModel).resultState.value = body
                    }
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
            else -> {
                // This branch logs under the same tag as kind 6, so search-direction responses
                // appear mixed with feature responses in the log.
                Log.d("RESP-FEATURES", "" + response.message())
                Log.d("RESP-FEATURES", "" + response.toString())
                if(response.isSuccessful){
                    val body = response.body() as List<SearchDirectionList>
                    // Each SearchDirectionList is wrapped in one SearchDirectionItem, in the order
                    // received. For example, 3 directions give 3 items, and an empty list posts an
                    // empty list rather than leaving the old state.
                    var items = ArrayList<SearchDirectionItem>()
                    for(direction in body) {
                        Log.d("SEARCHES-DIR", "" + direction + " - " + direction.id)
                        items.add(SearchDirectionItem(direction))
                    }
                    val viewModel = this.target as SearchesViewModel
                    // The new list replaces the previous state whole. Items are never merged with
                    // earlier results.
                    viewModel.state.value = items
                } else {
                    val errorText = if(response.errorBody() != null) response.errorBody()!!.string() else null
                    Log.d("RESP", "error response")
                    Log.d("RESP", "" + response.headers())
                    Log.d("RESP", "" + response.code())
                    Log.d("RESP", "" + response.body())
                    Log.d("RESP", "" + (errorText ?: "null"))
                    Log.d("RESP-WOW", "" + (errorText ?: "null"))
                    if(!AuthHelper.handleHttpStatus(this.activity, response.code())) {
                        // Passes true as the last argument. Kinds 0 to 7 all pass false.
                        AuthHelper.showApiError(this.activity, response.code(), errorText, true)
                    }
                }
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response is produced, such as no connection or a timeout,
     * and when the body cannot be converted. It only logs the message, so target is left unchanged
     * and no error is shown.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        Log.d("RESP_FAIL", "" + t.message)
    }

}
