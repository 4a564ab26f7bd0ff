/*
 * Shows the login screen: its button gets a click listener built with this activity, and a
 * SHOW_ERROR_MESSAGE extra in the starting intent is shown in a dialog under the generic error
 * title. The authorization state and a result launcher wired to LoginResultHandler are public JVM
 * fields, so helper classes given this activity can use them.
 */
package it.openprojects.ralrinix

import android.os.Bundle
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.auth.DialogActionClickListener
import app.auth.LoginResultHandler
import api.auth.TbkConfig
import net.openid.appauth.AuthState
import app.ui.MessageDialogFragment

class LoginActivity : AppCompatActivity()
{
    @JvmField
    val authState = AuthState(TbkConfig.authConfig)

    /**
     * Registered while the activity is constructed, which the Activity Result API requires to
     * happen before the activity is started.
     */
    @JvmField
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultHandler(this))

    override fun onResume()
    {
        super.onResume()
    }

    @JvmField
    val requestCode = 998877

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        val button = findViewById<Button>(R.id.btn_login)
        // The AppAuth authorization, whose result goes to the LoginResultHandler registered above
        button.setOnClickListener(DialogActionClickListener(0, this))

        // An error passed by the caller is shown in a dialog
        if ((intent.extras != null) && intent.extras!!.containsKey("SHOW_ERROR_MESSAGE"))
        {
            // Once the key is present, the value must be a non-null string; a null value makes
            // this line throw.
            val message = intent.extras!!.getString("SHOW_ERROR_MESSAGE")!!

            MessageDialogFragment(getString(R.string.dialog_generic_error_title), message)
                .show(supportFragmentManager, "AlertDialogFragment")
        }
    }
}
