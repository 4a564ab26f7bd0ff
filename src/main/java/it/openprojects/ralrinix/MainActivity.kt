/*
 * Hosts the navigation drawer and loads the signed-in user's data into it. On every resume it
 * reads the stored authorization state: with none, AuthHelper is asked to start the login;
 * otherwise the state is deserialized and counters, company and profile features are fetched into
 * three ViewModels. Coroutines started in onCreate collect those ViewModels' state flows and
 * update the drawer badge, the header's company name and, through DetailObserver, the drawer menu.
 * An OK result on the launcher registered in onCreate redraws the badge and runs a token action
 * whose outcome goes to TokenRevokeListener.
 */
package it.openprojects.ralrinix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.auth.session.AuthHelper
import com.google.android.material.navigation.NavigationView
import it.openprojects.ralrinix.databinding.ActivityMainBinding
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import api.auth.TbkConfig
import api.auth.TokenRevokeListener
import app.ui.CountersViewModel
import app.ui.CompanyViewModel
import app.ui.FeaturesViewModel
import app.auth.LogoutMenuItemListener
import app.auth.session.DetailObserver

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding

    /**
     * Holds a fresh state built from the config until onResume or loadContent replaces it with the
     * deserialized stored one.
     */
    private var authState = AuthState(TbkConfig.authConfig)

    private lateinit var profileCountersViewModel: CountersViewModel
    lateinit var profileFeaturesViewModel: FeaturesViewModel
    
    lateinit var companyViewModel: CompanyViewModel

    override fun onResume()
    {
        super.onResume()

        // Without a stored authorization state the login flow is started
        if (AuthHelper.loadAuthState(this) == null)
        {
            AuthHelper.requestLogin(this, null)
        }
        else
        {
            // The stored state is read on the check above, again here and once more in
            // loadContent, so each resume parses it twice before the fetches start.
            authState = AuthState.jsonDeserialize(AuthHelper.loadAuthState(this)!!)

            loadContent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarMain.toolbar)
        
        profileCountersViewModel = ViewModelProvider(this).get(CountersViewModel::class.java)

        profileFeaturesViewModel = ViewModelProvider(this).get(FeaturesViewModel::class.java)

        companyViewModel = ViewModelProvider(this).get(CompanyViewModel::class.java)

        // Header view 0 is the drawer header; the company name is filled from the ViewModel and
        // the version from a fixed string.
        val companyNameText: TextView = binding.navView.getHeaderView(0).findViewById(R.id.company_name)
        val versionText: TextView = binding.navView.getHeaderView(0).findViewById(R.id.app_version)
        val drawerLayout: DrawerLayout = binding.drawerLayout

        val navView: NavigationView = binding.navView

        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_home,
                R.id.nav_search,
                R.id.nav_search_history,
                R.id.nav_freight_add,
                R.id.nav_freight_added,
                R.id.nav_logout
            ), drawerLayout
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        val logoutItem = navView.menu.findItem(R.id.nav_logout)

        // Returning true consumes the click, so the NavigationView listener set up by
        // setupWithNavController does not also navigate to nav_logout.
        logoutItem.setOnMenuItemClickListener {

            Log.d("TEST", "nav_logout [setOnMenuItemClickListener]")

            LogoutMenuItemListener(this).onMenuItemClick(it)
            true
        }

        // The badge is drawn once from what the ViewModel holds now, then redrawn on every
        // emission. The emitted value is ignored, and counters is read from the ViewModel again.
        lifecycleScope.launch {
            loadCounters(profileCountersViewModel, navView)
            profileCountersViewModel.countersState.collect { loadCounters(profileCountersViewModel, navView) }
        }
        // Hides the drawer items that the profile's features leave out
        lifecycleScope.launch {
            profileFeaturesViewModel.featuresState.collect(DetailObserver(this@MainActivity, 1, navView))
        }

        // The version shown is this literal and does not follow the build's version.
        versionText.text = "v. 5.00.14"

        // Same pattern for the company name: one immediate fill, then DetailObserver with the
        // header text view handles later emissions.
        lifecycleScope.launch {
            loadCompany(companyViewModel, companyNameText)
            companyViewModel.companyState.collect(DetailObserver(this@MainActivity, 2, companyNameText))
        }

        // Registration must happen before the activity is started, so it stays in onCreate. An OK
        // result refreshes the badge from the ViewModel's current counters.
        // That result is the end-session of the logout: the user is then signed out.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
        
            if (result.resultCode == Activity.RESULT_OK)
            {
                // The badge is redrawn before the token action, whose callback runs later, once
                // fresh tokens are available.
                loadCounters(profileCountersViewModel, binding.navView)
                // The end-session came back: the tokens are revoked, then the login screen shows
                authState.performActionWithFreshTokens(AuthorizationService(this), ClientSecretBasic(TbkConfig.apiKey), TokenRevokeListener(this, authState))
            }
        }

    }

    /**
     * Assigned in onCreate; as a lateinit property it throws if used before then.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No items are added, so the options menu stays empty.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // The navigation controller handles Up first, opening the drawer on the top-level
        // destinations listed in appBarConfiguration. The default behaviour runs only when it
        // handles nothing.
        return (navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp())
    }

    /**
     * Starts the three fetches back to back without waiting for any of them; their results arrive
     * through the ViewModels. If the stored state is gone by now, nothing is fetched.
     */
    private fun loadContent()
    {
        Log.d("MAIN_ACTIVITY", ".. loadContent()")

        val storedState = AuthHelper.loadAuthState(this)
        if (storedState != null)
        {
            authState = AuthState.jsonDeserialize(storedState)

            AuthHelper.fetchCounters(this, authState, profileCountersViewModel)

            AuthHelper.fetchCompany(this, authState, companyViewModel, null)

            AuthHelper.fetchProfileFeatures(this, authState, profileFeaturesViewModel)
        }
    }

    // Shows the number of added freights next to its menu entry
    private fun loadCounters(viewModel: CountersViewModel, navView: NavigationView)
    {
        // Until the first fetch fills the ViewModel, counters is null and the badge keeps its
        // current text.
        val counters = viewModel.counters ?: return
        // The safe cast leaves the badge alone when the item has no TextView action view.
        // Otherwise offersUsed = 3 shows "3".
        val item = navView.menu.findItem(R.id.nav_freight_added)

        (item.actionView as? TextView)?.text = counters.offersUsed.toString()
    }

    private fun loadCompany(viewModel: CompanyViewModel, companyNameText: TextView)
    {
        // With no company loaded yet, the header text keeps its layout value.
        val company = viewModel.company ?: return

        companyNameText.text = "${company.companyName}"
    }
}
