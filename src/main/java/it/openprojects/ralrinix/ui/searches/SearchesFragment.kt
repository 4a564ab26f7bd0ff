/*
 * Lists saved searches grouped by direction, using a view model scoped to this fragment. A
 * coroutine tied to the view lifecycle collects the searches into the list. If an auth state was
 * saved earlier, it is deserialized and AppAuth gets fresh tokens, refreshing them when needed.
 * AppAuth then hands them to a ProfileCallback that holds the same view model. Without a saved
 * auth state no token request is made.
 */
package it.openprojects.ralrinix.ui.searches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.auth.TbkConfig
import api.auth.ProfileCallback
import app.auth.session.AuthHelper
import it.openprojects.ralrinix.R
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import searches.SearchDirectionsAdapter
import searches.collectSearchesByDirection
import searches.SearchesViewModel

class SearchesFragment : Fragment() {

    lateinit var searchesByDirectionViewModel: SearchesViewModel
    lateinit var rvSearchesList: RecyclerView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_searches, container, false)
        rvSearchesList = view.findViewById<RecyclerView>(R.id.fragment_searches_list)
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // the activity or its other fragments.
        searchesByDirectionViewModel =
            ViewModelProvider(this).get(SearchesViewModel::class.java)

        rvSearchesList.apply {
            this.layoutManager = LinearLayoutManager(context)
            adapter = SearchDirectionsAdapter(this@SearchesFragment, java.util.ArrayList())
        }
        // viewLifecycleOwner's scope is cancelled when the view is destroyed, so the collector
        // stops before it could touch views that are gone.
        viewLifecycleOwner.lifecycleScope.launch { collectSearchesByDirection(this@SearchesFragment) }

        val authStateString = AuthHelper.loadAuthState(this.requireActivity())
        // A null result means nothing was saved, so the token request is skipped.
        if (authStateString != null) {
            val authState = AuthState.jsonDeserialize(authStateString)

            // AppAuth refreshes the access token if it has expired and then calls the callback
            // with the tokens or an error.
            authState.performActionWithFreshTokens(
                AuthorizationService(this.requireActivity()),
                ClientSecretBasic(TbkConfig.apiKey),
                ProfileCallback(
                    authState,
                    this.requireActivity(),
                    searchesByDirectionViewModel,
                    1
                )
            )
        }

        return view
    }
}
