/*
 * Turns access results into onboarding view states and hands each one to the view callback. Errors
 * are logged through Timber and shown as Failure. Each AccessType maps to a toolbar title and a
 * title read from resources, plus a fixed tracking label.
 */
package net.jalvivia.android.contact.filter.onboarding.presentation

import android.content.res.Resources
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.contact.filter.onboarding.R
import net.jalvivia.android.contact.filter.onboarding.core.AccessPresenter
import net.jalvivia.android.contact.filter.onboarding.core.AccessType
import net.jalvivia.android.contact.filter.onboarding.core.AccessType.ELIGIBLE_OPT_ZEN
import net.jalvivia.android.contact.filter.onboarding.core.AccessType.ELIGIBLE_PASS
import net.jalvivia.android.contact.filter.onboarding.core.AccessType.HAS_ACCESS
import net.jalvivia.android.contact.filter.onboarding.presentation.OnboardingViewState.Onboarding
import timber.log.Timber

  class ViewAccessPresenter(
  val resources: Resources,
  val brandResources: BrandResources,
  val view: (OnboardingViewState) -> Unit
) : AccessPresenter {
  /**
   * The error is logged before Failure is emitted, because Failure carries no details of the
   * error.
   */
  override fun onError(throwable: Throwable): Unit {
    Timber.e(throwable)
    view(OnboardingViewState.Failure)
  }

  override fun onAccess(accessType: AccessType): Unit {
    view(accessType.toViewState())
  }

  /**
   * The when covers every AccessType, so adding an enum entry fails compilation until it is mapped
   * here. HAS_ACCESS is tracked as has_right_to_feature, while both eligible cases share
   * eligible_to_feature.
   */
  private fun AccessType.toViewState(): Onboarding {
    return when (this) {
      HAS_ACCESS -> Onboarding(
          toolbarTitle = resources.getString(R.string.contact_filter_onboarding_toolbar_title_has_access),
          title = resources.getString(R.string.contact_filter_onboarding_title_has_access),
          labelTracking = "has_right_to_feature"
      )
      ELIGIBLE_OPT_ZEN -> Onboarding(
          toolbarTitle = resources.getString(R.string.contact_filter_onboarding_toolbar_title_eligible_optzen),
          title = resources.getString(R.string.contact_filter_onboarding_title_eligible_optzen),
          labelTracking = "eligible_to_feature"
      )
      // Only the pass title is a format string. String.format fills it with brandResources.name
      // using the default locale.
      ELIGIBLE_PASS -> Onboarding(
          toolbarTitle = resources.getString(R.string.contact_filter_onboarding_toolbar_title_eligible_pass),
          title = String.format(resources.getString(R.string.contact_filter_onboarding_title_eligible_pass),
              brandResources.name),
          labelTracking = "eligible_to_feature"
      )
    }
  }
}
