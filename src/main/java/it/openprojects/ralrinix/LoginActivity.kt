package it.openprojects.ralrinix

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.auth.session.AuthHelper
import net.openid.appauth.AuthState
import ui.AlertDialogFragment

class LoginActivity : AppCompatActivity()
{
    private val authViewModel = AuthState(AuthHelper.serviceConfiguration)

    /**
     * Registering as a property initializer happens before the activity is started, which the
     * Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallBackHandler(this))

    override fun onResume()
    {
        super.onResume()
    }

    val requestCode = 998877

    companion object
    {
        const val demo = 0
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        val button = findViewById<Button>(R.id.btn_login)
        button.setOnClickListener {

            // The result of AccountManagerActivity goes to the ResultCallBackHandler registered
            // above.
            resultLauncher.launch(Intent(this, AccountManagerActivity::class.java))

        }

        // An error passed by the caller is shown in a dialog
        if ((intent.extras != null) && intent.extras!!.containsKey("SHOW_ERROR_MESSAGE"))
        {
            // The key must hold a non-null string, otherwise this throws NullPointerException.
            val message = intent.extras!!.getString("SHOW_ERROR_MESSAGE")!!

            AlertDialogFragment(getString(R.string.dialog_generic_error_title), message)
                .show(supportFragmentManager, "AlertDialogFragment")
        }
    }
}
