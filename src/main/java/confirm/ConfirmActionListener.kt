package confirm

import api.auth.AccordAuthCallback
import api.auth.TbkConfig
import it.openprojects.ralrinix.ui.search.FreightDetailFragment
import kotlin.jvm.internal.Ref
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic

/**
 * The OK of the accord confirmation (kind 1, the only one used): tells the server that an accord
 * was reached for the freight shown (PUT v1/freights/accorded).
 */
class ConfirmActionListener(
    private val fragment: FreightDetailFragment,
    private val kind: Int,
    private val authHolder: Ref.ObjectRef<*>
) : () -> Unit {

    override fun invoke() {
        val activity = fragment.requireActivity()
        val authState = authHolder.element as AuthState
        val freightId = fragment.freightViewModel.freightDetail.value!!.detail.freightId
        authState.performActionWithFreshTokens(
            AuthorizationService(activity),
            ClientSecretBasic(TbkConfig.apiKey),
            AccordAuthCallback(freightId, activity, authState)
        )
    }
}
