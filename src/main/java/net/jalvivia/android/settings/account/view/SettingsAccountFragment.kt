/*
 * Shows the account settings screen, driven by two view models built from the same injected
 * factory. The account view model's state chooses the outer flipper child, while the email view
 * model's results update the verification status row or show a snackbar. Both are observed from
 * onViewCreated on the view lifecycle. The account is fetched again on every onStart and from the
 * refresh button, so returning to this screen reloads it. Clicks on the rows leave the screen
 * through intents built by the router.
 */
package net.jalvivia.android.settings.account.view

import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.account.AccountColorIds
import net.jalvivia.android.settings.account.AccountDrawableIds
import net.jalvivia.android.settings.account.AccountStringIds
import net.jalvivia.android.settings.account.EmailViewModel
import net.jalvivia.android.settings.account.SettingsAccountViewModel
import net.jalvivia.android.settings.account.databinding.FragmentSettingsAccountBinding
import net.jalvivia.android.settings.account.presentation.EmailViewState
import net.jalvivia.android.settings.account.presentation.SettingsAccountViewState
import net.jalvivia.android.settings.account.presentation.UserInformationState
import net.jalvivia.android.snackbar.applyNeutralStyle

/**
 * The router and the factory arrive through the constructor, so recreating this fragment needs a
 * FragmentFactory that can supply them.
 */
class SettingsAccountFragment(
    val router: AppRouter,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentSettingsAccountBinding>(FragmentSettingsAccountBinding::inflate) {

    /**
     * Both view models come from the same factory but are separate fragment-scoped instances, each
     * keyed by its own class.
     */
    val personalInfoViewModel: SettingsAccountViewModel by viewModels(factoryProducer = viewModelFactory)
    val accountViewModel: EmailViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * Outer flipper numbering: content is 0, loading is 1 and error is 2. showLoading and
     * showUserInformation use the same indices, so reordering the layout's children means changing
     * all three places.
     */
    fun dispatchEvent(state: SettingsAccountViewState) {
        when (state) {
            is SettingsAccountViewState.Loading -> showLoading()
            is SettingsAccountViewState.Loaded -> showUserInformation(state.userInformation)
            is SettingsAccountViewState.Error -> getBinding().flipper.displayedChild = 2
        }
    }

    fun dispatchEffect(effect: EmailViewState) {
        when (effect) {
            is EmailViewState.EmailSentState -> showEmailPending(effect.email)
            is EmailViewState.Error -> showError()
        }
    }

    /**
     * This runs on every start, not only the first, so coming back from the profile or account
     * screen fetches fresh data.
     */
    override fun onStart() {
        super.onStart()
        personalInfoViewModel.getAccount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not stack up duplicate callbacks.
        personalInfoViewModel.getLiveData().observe(viewLifecycleOwner) { dispatchEvent(it) }
        accountViewModel.liveData.observe(viewLifecycleOwner) { dispatchEffect(it) }

        getBinding().userInfoBinding.profileView.setOnClickListener { openProfileScreen() }
        getBinding().userInfoBinding.emailView.setOnClickListener { openProfileScreen() }
        // This resends the verification email, and its result comes back through
        // accountViewModel.liveData to dispatchEffect.
        getBinding().userInfoBinding.deleteButton.setOnClickListener { accountViewModel.resendEmail() }
        // OR-ing keeps the existing paint flags while adding the underline.
        getBinding().userInfoBinding.linkText.paintFlags =
            getBinding().userInfoBinding.linkText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        getBinding().userInfoBinding.accountView.setOnClickListener { openAccountScreen() }
        getBinding().contentBinding.refreshButton.setOnClickListener { personalInfoViewModel.getAccount() }

    }

    fun openAccountScreen() {
        startActivity(router.account.accountSettings())
    }

    fun openProfileScreen() {
        startActivity(router.editProfileRoutes().editPreferences())
    }

    fun showUserInformation(userInformation: UserInformationState) {
        getBinding().flipper.displayedChild = 0
        // The placeholder also serves as the error image, so an avatar URL that is missing or
        // fails to load still shows it.
        Glide.with(requireContext()).load(userInformation.avatarUrl)
            .placeholder(userInformation.placeholder)
            .error(userInformation.placeholder)
            .into(getBinding().userInfoBinding.avatarImage)
        getBinding().userInfoBinding.titleText.setText(userInformation.title)
        getBinding().userInfoBinding.profileView.setUserInformation(userInformation.profileInfo)
        getBinding().userInfoBinding.subtitleText.setText(userInformation.subtitle)

        // statusFlipper numbering: 0 is unverified, 1 is email pending (set by showEmailPending)
        // and 2 is verified. SRC_IN tints the icon while keeping only its shape.
        if (userInformation.isVerified) {
            getBinding().userInfoBinding.statusIcon.setImageResource(AccountDrawableIds.verifiedIconId)
            getBinding().userInfoBinding.statusIcon.setColorFilter(
                ContextCompat.getColor(requireContext(), AccountColorIds.verifiedId),
                PorterDuff.Mode.SRC_IN
            )
            getBinding().userInfoBinding.statusFlipper.displayedChild = 2
        } else {
            getBinding().userInfoBinding.statusIcon.setImageResource(AccountDrawableIds.legalTermsIconId)
            getBinding().userInfoBinding.statusIcon.setColorFilter(
                ContextCompat.getColor(requireContext(), AccountColorIds.snackbarNeutralId),
                PorterDuff.Mode.SRC_IN
            )
            getBinding().userInfoBinding.statusFlipper.displayedChild = 0
        }
        getBinding().userInfoBinding.emailView.setUserInformation(userInformation.email)
        getBinding().userInfoBinding.accountView.setUserInformation(userInformation.accountInfo)
    }

    fun showError() {
        // The snackbar is anchored on the status row, and no flipper state is changed.
        Snackbar.make(
            getBinding().userInfoBinding.statusFlipper,
            getString(AccountStringIds.emailErrorId),
            Snackbar.LENGTH_LONG
        )
            .applyNeutralStyle()
            .show()
    }

    fun showEmailPending(email: String) {
        getBinding().userInfoBinding.emailStatusText.text = String.format(
            getString(AccountStringIds.emailSentId),
            email
        )
        // Only the tint changes here, and the icon image stays as showUserInformation last set it.
        getBinding().userInfoBinding.statusIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), AccountColorIds.lastConnectionLabelId),
            PorterDuff.Mode.SRC_IN
        )
        getBinding().userInfoBinding.statusFlipper.displayedChild = 1
    }

    fun showLoading() {
        getBinding().flipper.displayedChild = 1
    }

    companion object
}
