/*
 * Shows a three-step feedback dialog in a flipper: child 0 asks whether the user likes the app,
 * child 1 asks for a store rating, and child 2 offers an email to the care address. Each click is
 * tracked with the origin passed to newInstance, and the buttons either move between children or
 * dismiss. Leaving from child 0 or 1, or answering the rating step, sets the stored
 * must-be-displayed flag that the popup rules read before offering the dialog again.
 */
package net.jalvivia.android.feedback.layers

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.feedback.layers.databinding.FeedbackFlipperBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.routing.StoreRoutes
import net.jalvivia.android.tracker.AppTracker
import timber.log.Timber

class FeedbackLayersDialog : ViewBindingDialogFragment<FeedbackFlipperBinding>(FeedbackFlipperBinding::inflate) {

  /**
   * Read on first use; throws if the dialog was built without the origin argument that newInstance
   * sets.
   */
  private val origin: String by lazy {
    arguments?.getString(
      ARGUMENT_ORIGIN
    ) ?: throw IllegalArgumentException("origin is missing")
  }

  private lateinit var externalRouter: StoreRoutes
  private lateinit var appTracker: AppTracker
  private lateinit var state: FeedbackState

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.FeedbackLayersDialogStyle)
    externalRouter = DependencyRegistry.get<AppRouter>().storeRoutes()
    appTracker = DependencyRegistry.get()
    val preferencesFactory: SharedPreferencesFactory = DependencyRegistry.get()
    // The preferences file is opened only when the state is first read or written.
    state = FeedbackState { preferencesFactory.getSharedPreferences("feedback_layers_state") }
  }

  override fun onDestroyView() {
    // Runs on every view teardown, including after dismiss; leaving from the care step (child 2)
    // does not set the flag.
    when (getBinding().flipper.displayedChild) {
      0, 1 -> markAsShown()
    }
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Always starts on the welcome step, even when the view is recreated.
    getBinding().flipper.displayedChild = 0

    getBinding().closeButton.setOnClickListener(this::onCloseClicked)

    appTracker.trackEvent(
      "eReputation",
      "Layer_Likeapp Display",
      origin
    )

    // Bind welcome layer
    getBinding().headerBinding.messageText.text =
      getString(R.string.feedback_layers_love_app_question).format(getString(R.string.app_name))

    // On the welcome step the primary button means No and the secondary means Yes; the rating step
    // below uses the same layout.
    getBinding().headerBinding.primaryButton.setOnClickListener(this::onLikeAppNoClicked)
    getBinding().headerBinding.secondaryButton.setOnClickListener(this::onLikeAppYesClicked)

    // Bind rating layer
    getBinding().bodyBinding.primaryButton.setOnClickListener(this::onRatingNoClicked)
    getBinding().bodyBinding.secondaryButton.setOnClickListener(this::onRatingYesClicked)

    // Bind care layer
    getBinding().footerBinding.closeButton.setOnClickListener(this::onCareMessageClicked)
  }

  private fun onCloseClicked(view: View) {
    // Any child other than 0 to 2 gives an empty action string.
    val action: String = when (getBinding().flipper.displayedChild) {
      0 -> "Layer_Likeapp Close"
      1 -> "Layer_Rating Close"
      2 -> "Layer_Care Close"
      else -> ""
    }
    appTracker.trackEvent("eReputation", action, origin)
    dismiss()
  }

  private fun onLikeAppNoClicked(view: View) {
    appTracker.trackEvent("eReputation", "Layer_Likeapp Click", "$origin No")
    // No leads to the care step, while Yes (below) leads to the rating step.
    getBinding().flipper.displayedChild = 2
    appTracker.trackEvent("eReputation", "Layer_Care Display", origin)
  }

  private fun onLikeAppYesClicked(view: View) {
    appTracker.trackEvent("eReputation", "Layer_Likeapp Click", "$origin Yes")
    getBinding().flipper.displayedChild = 1
    appTracker.trackEvent("eReputation", "Layer_Rating Display", origin)
  }

  private fun onRatingNoClicked(view: View) {
    appTracker.trackEvent("eReputation", "Layer_Rating Click", "$origin No")
    markAsShown()
    dismiss()
  }

  private fun onRatingYesClicked(view: View) {
    appTracker.trackEvent("eReputation", "Layer_Rating Click", "$origin Yes")
    markAsShown()

    try {
      // With no context nothing is started, but the dialog is still dismissed; a missing store
      // activity is only logged.
      context?.also {
        startActivity(externalRouter.store(it))
      }
    } catch (e: ActivityNotFoundException) {
      Timber.w(e, "Cannot open store")
    }
    dismiss()
  }

  private fun onCareMessageClicked(view: View) {
    appTracker.trackEvent("eReputation", "Layer_Care Sent Message", origin)
    val subject = getString(R.string.feedback_layers_mail_subject).format(getString(R.string.app_name))
    val message = getString(R.string.contactus_mail_body)
    // Builds the share intent from the care address, a subject containing the app name, and the
    // contact-us body.
    externalRouter.storeShare(
      arrayOf(getString(R.string.feedback_layers_care_email)),
      subject,
      "",
      message
    ).let { startActivity(it) }
    dismiss()
  }

  private fun markAsShown() {
    state.setMustBeDisplayed(true)
  }

  companion object {

    fun newInstance(origin: String): FeedbackLayersDialog =
      FeedbackLayersDialog().apply { arguments = bundleOf(ARGUMENT_ORIGIN to origin) }

    private const val ARGUMENT_ORIGIN = "ORIGIN"
  }
}
