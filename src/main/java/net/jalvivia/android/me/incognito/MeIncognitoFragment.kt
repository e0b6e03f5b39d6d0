/*
 * Shows the incognito card on the me screen, driven by two view models built by one factory. The
 * get state decides what the card shows: an activated or disabled title with a toggle button, a
 * promo, or nothing at all. Each render rebinds the button and logs a display event. A toggle
 * click sets loading and asks the put view model for the opposite setting. A successful put is
 * broadcast as an intent action and followed by a new get request, and a failed put shows a
 * snackbar and hides the card.
 */
package net.jalvivia.android.me.incognito

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import jalvivia.android.me.breaker.view.MeBreakerView
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.incognito.databinding.MeIncognitoFragmentBinding
import net.jalvivia.android.me.incognito.get.view.GetIncognitoState
import net.jalvivia.android.me.incognito.get.view.GetIncognitoState.ActivatedState
import net.jalvivia.android.me.incognito.get.view.GetIncognitoState.DisabledState
import net.jalvivia.android.me.incognito.get.view.GetIncognitoState.HiddenState
import net.jalvivia.android.me.incognito.get.view.GetIncognitoState.PromoState
import net.jalvivia.android.me.incognito.get.view.GetIncognitoViewModel
import net.jalvivia.android.me.incognito.put.view.PutIncognitoState
import net.jalvivia.android.me.incognito.put.view.PutIncognitoState.DisableState
import net.jalvivia.android.me.incognito.put.view.PutIncognitoState.EnableState
import net.jalvivia.android.me.incognito.put.view.PutIncognitoState.ErrorState
import net.jalvivia.android.me.incognito.put.view.PutIncognitoViewModel
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.tracker.AppTracker

class MeIncognitoFragment(
  private val router: AppRouter,
  private val appTracker: AppTracker,
  viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<MeIncognitoFragmentBinding>(MeIncognitoFragmentBinding::inflate) {

  /**
   * Both view models use the same factory producer, which chooses the type from the requested
   * class; both are scoped to this fragment.
   */
  private val incognitoViewModel: GetIncognitoViewModel by viewModels(factoryProducer = viewModelFactory)
  private val putViewModel: PutIncognitoViewModel by viewModels(factoryProducer = viewModelFactory)

  /**
   * Only the request code is checked, so returning from the promo product page refreshes the card
   * whatever resultCode is. Every result is still passed on to super.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == NRC_INCOGNITO_TAPPED_REQUEST_CODE) {
      refreshState()
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The get observer is attached before refreshState runs, so the loading card is replaced as
    // soon as a new state is observed.
    incognitoViewModel.state.observe(viewLifecycleOwner) { onGetStateChanged(this, it) }
    refreshState()
    putViewModel.state.observe(viewLifecycleOwner) { onPutStateChanged(this, it) }
  }

  /**
   * Here the button carries the disable text, and a click goes to onActivateClick, which requests
   * setEnabled(false). Each render replaces the previous listener and logs the display event
   * again.
   */
  private fun showActivatedState(state: ActivatedState) {
    val breaker = getBinding().meIncognitoView
    breaker.setLoading(false)
    breaker.title.text = state.title()
    breaker.button.text = getString(R.string.me_incognito_disable)
    breaker.button.setOnClickListener { onActivateClick(breaker, this, it) }
    appTracker.trackEvent("MeScreen", "Display", "Incognito_Activated")
  }

  /**
   * This mirrors the activated case. The enable text is shown, and clicks go to onDisableClick,
   * which requests setEnabled(true); the handler is named after the state it is bound in, not the
   * action it takes.
   */
  private fun showDisabledState(state: DisabledState) {
    val breaker = getBinding().meIncognitoView
    breaker.setLoading(false)
    breaker.title.text = state.title()
    breaker.button.text = getString(R.string.me_incognito_enable)
    breaker.button.setOnClickListener { onDisableClick(breaker, this, it) }
    appTracker.trackEvent("MeScreen", "Display", "Incognito_Disabled")
  }

  /**
   * The promo text comes from fixed string resources, not from state data, and a click opens the
   * product page.
   */
  private fun showPromoState() {
    val breaker = getBinding().meIncognitoView
    breaker.setLoading(false)
    breaker.title.text = getString(R.string.me_incognito_promo_title)
    breaker.button.text = getString(R.string.me_incognito_promo_button)
    breaker.button.setOnClickListener { onPromoClick(breaker, this, it) }
    appTracker.trackEvent("MeScreen", "Display", "Incognito_Promo")
  }

  /**
   * Each broadcast is a bare action intent with no extras, followed by a reload so the card shows
   * the new setting.
   */
  private fun broadcastDisable() {
    sendBroadcastAction(ACTION_DISABLE_INCOGNITO)
    refreshState()
  }

  private fun broadcastEnable() {
    sendBroadcastAction(ACTION_ENABLE_INCOGNITO)
    refreshState()
  }

  /**
   * After a failed change the card is hidden, rather than left in the loading state that the click
   * set.
   */
  private fun showErrorSnackbar() {
    val snackbar = Snackbar.make(
      requireView(),
      R.string.me_incognito_error,
      Snackbar.LENGTH_SHORT
    )
    snackbar.applyNeutralStyle()
      .show()
    hideView()
  }

  private fun hideView() {
    getBinding().meIncognitoView.isGone = true
  }

  /**
   * Loading stays on until a later get state reaches one of the show methods.
   */
  private fun refreshState() {
    getBinding().meIncognitoView.setLoading(true)
    incognitoViewModel.refresh()
  }

  private fun sendBroadcastAction(action: String) {
    // If the fragment has no activity at this moment, nothing is sent.
    activity?.sendBroadcast(Intent(action))
  }

  private fun MeIncognitoFragment.onPromoClick(
    breaker: MeBreakerView,
    incognitoFragment: MeIncognitoFragment,
    it: View
  ) {
    // The card stays in loading while the product page is open; its result comes back to
    // onActivityResult under request code 8001.
    breaker.setLoading(true)
    appTracker.trackEvent("Breaker", "Click", "Incognito_Me")
    startActivityForResult(
      router.productRoutes().productPage(NRC_INCOGNITO_KEY_NAME, ME_INCOGNITO_PAGE_CODE),
      NRC_INCOGNITO_TAPPED_REQUEST_CODE
    )
  }

  private fun MeIncognitoFragment.onDisableClick(
    breaker: MeBreakerView,
    incognitoFragment: MeIncognitoFragment,
    it: View
  ) {
    breaker.setLoading(true)
    appTracker.trackEvent("MeScreen", "PrivateModeCardMeDisabled_tap", null)
    putViewModel.setEnabled(true)
  }

  private fun MeIncognitoFragment.onGetStateChanged(
    incognitoFragment: MeIncognitoFragment,
    state: GetIncognitoState
  ) {
    // HiddenState only hides the card and does not clear loading; every other state redraws the
    // title and button.
    when (state) {
      is ActivatedState -> showActivatedState(state)
      is DisabledState -> showDisabledState(state)
      is PromoState -> showPromoState()
      is HiddenState -> hideView()
    }
  }

  private fun MeIncognitoFragment.onPutStateChanged(
    incognitoFragment: MeIncognitoFragment,
    state: PutIncognitoState
  ) {
    // Each put outcome is handled once per observed value: enable and disable broadcast and then
    // refresh, while an error hides the card.
    when (state) {
      is EnableState -> broadcastEnable()
      is DisableState -> broadcastDisable()
      is ErrorState -> showErrorSnackbar()
    }
  }

  private fun MeIncognitoFragment.onActivateClick(
    breaker: MeBreakerView,
    incognitoFragment: MeIncognitoFragment,
    it: View
  ) {
    breaker.setLoading(true)
    appTracker.trackEvent("MeScreen", "PrivateModeCardMeActivated_tap", null)
    putViewModel.setEnabled(false)
  }

  companion object {
    /**
     * This value must match the check in onActivityResult. The next two values are passed to
     * productPage to choose the page the promo opens.
     */
    private const val NRC_INCOGNITO_TAPPED_REQUEST_CODE = 8001
    private const val NRC_INCOGNITO_KEY_NAME = "NRC_INCOGNITO"
    private const val ME_INCOGNITO_PAGE_CODE = "1016"
    /**
     * These are the action strings sent by sendBroadcastAction; a receiver must filter on these
     * exact values to hear about changes.
     */
    private const val ACTION_ENABLE_INCOGNITO = "ACTION_ENABLE_INCOGNITO"
    private const val ACTION_DISABLE_INCOGNITO = "ACTION_DISABLE_INCOGNITO"
  }

}
