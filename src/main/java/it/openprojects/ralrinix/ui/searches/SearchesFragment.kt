package it.openprojects.ralrinix.ui.searches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.text.s_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiConstants
import api.auth.ProfileCallback
import it.openprojects.ralrinix.R
import j7.c_2
import j7.q_2
import kotlinx.coroutines.launch
import searches.SearchesAdapter
import searches.SearchesLoadJob
import f6.SearchesViewModel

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
        // Scoped to this fragment, so it is not shared with other fragments and ends with this
        // fragment.
        searchesByDirectionViewModel =
            ViewModelProvider(this).get(SearchesViewModel::class.java)

        rvSearchesList.apply {
            this.layoutManager = LinearLayoutManager(context)
            adapter = SearchesAdapter(this@SearchesFragment, java.util.ArrayList())
        }
        // The list load starts before any auth work and does not depend on it.
        lifecycleScope.launch(SearchesLoadJob(this))

        val authHelper = ApiConstants.authHelper
        val authStateString = authHelper.loadAuthState(this.requireActivity())
        // Without a stored auth state no profile request is made; the list still loads.
        if (authStateString != null) {
            val authState = c_2.d(authStateString)

            // The callback gets this fragment's view model, so profile results are delivered
            // there.
            authState.f(
                s_2(this.requireActivity()),
                q_2(ApiConstants.key),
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
