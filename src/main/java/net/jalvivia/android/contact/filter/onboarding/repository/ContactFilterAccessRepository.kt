/*
 * Works out the user's AccessType from two backend calls and a remote-config string. A response
 * from the contact-filter endpoint with a code other than 402 means access. A 402 triggers a
 * catalog fetch, and the catalog body is parsed into eligibilities. Those eligibilities are
 * checked against the mode read from the new_deal namespace. A network XlException, a missing body
 * and a mode without a matching eligibility all surface as ContactFilterOnboardingException.
 */
package net.jalvivia.android.contact.filter.onboarding.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.EligibilityParser
import net.jalvivia.android.contact.filter.onboarding.core.AccessRepository
import net.jalvivia.android.contact.filter.onboarding.core.AccessType
import net.jalvivia.android.contact.filter.onboarding.core.AccessType.ELIGIBLE_OPT_ZEN
import net.jalvivia.android.contact.filter.onboarding.core.AccessType.ELIGIBLE_PASS
import net.jalvivia.android.contact.filter.onboarding.core.AccessType.HAS_ACCESS
import net.jalvivia.android.contact.filter.onboarding.core.ContactFilterOnboardingException
import net.jalvivia.android.contact.filter.onboarding.core.EligibilityMode.OPT_ZEN
import net.jalvivia.android.contact.filter.onboarding.core.EligibilityMode.PASS
import net.jalvivia.remoteconfig.RemoteConfig

  internal class ContactFilterAccessRepository(
  private val contactFilterService: ContactFilterService,
  private val eligibilityService: EligibilityService,
  private val remoteConfig: RemoteConfig,
  private val eligibilityParser: EligibilityParser
) : AccessRepository {
  /**
   * Every code other than 402 returned by getContactFilters gives HAS_ACCESS.
   */
  override fun fetchAccessType(): AccessType =
      try {
        // 402: no access yet, resolve which offer the user is eligible to
        if (contactFilterService.getContactFilters().code == 402) fetchEligibleAccessType() else HAS_ACCESS
      } catch (cause: XlException) {
        // Wrapping the exception lets AccessChecker's catch route network failures to the
        // presenter's onError.
        throw ContactFilterOnboardingException(cause = cause)
      }

  private fun fetchEligibleAccessType(): AccessType {
    val response = try {
      eligibilityService.getCatalog()
    } catch (exception: XlException) {
      throw ContactFilterOnboardingException("Network error", exception)
    }
    // A null catalog body counts as a failure and throws without a message or cause.
    val catalog = response.body ?: throw ContactFilterOnboardingException()
    val eligibilities = eligibilityParser.parse(catalog)
    val eligibilityMode = remoteConfig.forNamespace("new_deal").getString("contact_filter_eligibility_mode")

    // The mode must match an entry name exactly, including case, and the matching eligibility must
    // be present. For example, mode "PASS" with pass null, or mode "pass", both end in the
    // exception below.
    return if ((eligibilityMode == PASS.name && eligibilities.pass != null)
        || (eligibilityMode == OPT_ZEN.name && eligibilities.zen != null)) {
      with(eligibilityMode) {
        when {
          // Repeats the same exact, case-sensitive comparisons to pick the AccessType.
          equals(other = PASS.name, ignoreCase = false) -> ELIGIBLE_PASS
          equals(other = OPT_ZEN.name, ignoreCase = false) -> ELIGIBLE_OPT_ZEN
          else -> throw ContactFilterOnboardingException()
        }
      }
    } else {
      throw ContactFilterOnboardingException()
    }
  }
}
