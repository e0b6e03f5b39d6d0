/*
 * Access outcomes that the repository returns and the presenter maps to onboarding screens.
 */
package net.jalvivia.android.contact.filter.onboarding.core

  enum class AccessType {
    HAS_ACCESS,
    ELIGIBLE_OPT_ZEN,
    ELIGIBLE_PASS
  }
