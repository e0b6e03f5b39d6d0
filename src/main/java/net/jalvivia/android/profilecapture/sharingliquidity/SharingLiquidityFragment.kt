/*
 * Asks whether to share liquidity, showing an HTML body that contains a remotely configured link.
 * The secondary button submits true and the primary button submits false. Either way, the choice
 * goes to the view model before navigationListener.onClose is called, so the host must have set
 * the listener first. The view model is built lazily from the factory producer given to the
 * constructor.
 */
package net.jalvivia.android.profilecapture.sharingliquidity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.databinding.FragmentSharingLiquidityBinding
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.profilecapture.sharingliquidity.presenter.SharingLiquidityViewModel
import net.jalvivia.remoteconfig.RemoteConfig

class SharingLiquidityFragment(
    private val remoteConfig: RemoteConfig,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentSharingLiquidityBinding>(
    FragmentSharingLiquidityBinding::inflate
),
    NavigableScreen, NavigationListenerHolder {

    override val screenName: String = "sharing_liquidity"


    /**
     * The factory producer is invoked only when viewModel is first accessed, and the instance is
     * then kept for this fragment.
     */
    private val viewModel: SharingLiquidityViewModel by viewModels(factoryProducer = viewModelFactory)

    override lateinit var navigationListener: NavigationListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().title.text = HtmlCompat.fromHtml(
            getString(R.string.sharing_liquidity_body).format(
                remoteConfig.forNamespace("link").getString("sharing_liquidity") ?: ""
            ),
            HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
        )

        // Without this, the link in the body would not respond to taps.
        getBinding().title.movementMethod = LinkMovementMethod.getInstance()

        getBinding().secondaryButton.setOnClickListener {
            submitChoice(true)
        }
        getBinding().primaryButton.setOnClickListener {
            submitChoice(false)
        }
    }

    /**
     * The update is handed to the view model before closing, so the choice is recorded even as the
     * screen leaves.
     */
    private fun submitChoice(sharingLiquidityChoice: Boolean) {
        viewModel.update(sharingLiquidityChoice)
        navigationListener.onClose()
    }
}
