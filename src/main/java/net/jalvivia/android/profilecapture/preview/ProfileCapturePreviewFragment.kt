/*
 * Shows a preview card of the captured profile with one closing button. When the view is created,
 * it observes the view model's state and starts a load. A Success state fills the title, subtitle
 * and picture. A remote-config flag and an allow list decide whether the floating button or the
 * action button is shown. Either click syncs the campaign tracker, then closes through
 * navigationListener, which must be assigned before any click.
 */
package net.jalvivia.android.profilecapture.preview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.defaults.splitCommaList
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFabBinding
import net.jalvivia.android.profilecapture.preview.presentation.GetPreviewMemberViewModel
import net.jalvivia.android.profilecapture.preview.presentation.PreviewState
import net.jalvivia.android.profilecapture.profile.presentation.ProfileState
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.tracker.SyncableTracker
import net.jalvivia.remoteconfig.RemoteConfig

class ProfileCapturePreviewFragment(
    private val campaignTracker: SyncableTracker,
    private val remoteConfig: RemoteConfig,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<ProfileCaptureFabBinding>(
    ProfileCaptureFabBinding::inflate
), NavigableScreen, NavigationListenerHolder {

    override val screenName = "profile_completed"
    override lateinit var navigationListener: NavigationListener

    /**
     * Read on first use. Throws IllegalArgumentException if the fragment was created without a
     * "profile" parcelable argument.
     */
    private val profileArgument: ProfileState.LoadedProfile by lazy {
        requireNotNull(arguments?.getParcelable<ProfileState.LoadedProfile>("profile"))
    }

    /**
     * Placeholder drawable for the picture, chosen from the profile's isMan flag.
     */
    private val buttonTextRes by lazy {
        if (profileArgument.isMan) {
            R.drawable.placeholder_man
        } else {
            R.drawable.placeholder_woman
        }
    }

    private val viewModel: GetPreviewMemberViewModel by viewModels(factoryProducer = viewModelFactory)

    private fun onStateChanged(state: PreviewState) {
        if (state is PreviewState.Success) showMember(state)
        // Other states are not displayed.
    }

    private fun onNextClicked(view: View) {
        campaignTracker.sync()
        navigationListener.onClose()
    }

    private fun onPreviewClicked(view: View) {
        campaignTracker.sync()
        navigationListener.onClose()
    }

    private fun showMember(state: PreviewState.Success) {
        getBinding().titleText.text = state.title
        getBinding().subtitleText.text = state.subtitle
        Glide.with(this)
            .load(state.picture)
            .placeholder(buttonTextRes)
            .into(getBinding().imageView)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Observing with the view lifecycle stops updates once the view is destroyed. The load is
        // requested again each time a view is created.
        viewModel.liveData.observe(viewLifecycleOwner, this::onStateChanged)
        viewModel.getPreviewMember()

        val ffValue = remoteConfig.forNamespace("feature-flip").getBoolean("free_incognito")
        // A null flag counts as off, so only an explicit true enters this branch.
        if (ffValue == true) {
            // A missing string gives an empty list, so the action button is shown.
            val canAccessFreeIncognito = remoteConfig.forNamespace("defaults")
                .getString("free_incognito_can_access")
                ?.splitCommaList()
                .orEmpty()
            if (canAccessFreeIncognito.contains(profileArgument.kvk)) {
                getBinding().fab.visibility = View.VISIBLE
                getBinding().fab.setOnClickListener(::onNextClicked)
                // Returning here keeps the action button hidden, so only one of the two buttons is
                // visible.
                return
            }
        }
        getBinding().actionButton.visibility = View.VISIBLE
        getBinding().actionButton.setOnClickListener(::onPreviewClicked)
    }
}
