/*
 * The repository compares these entry names with the remote-config mode string.
 */
package net.jalvivia.android.contact.filter.onboarding.core

  enum class EligibilityMode {
    PASS,
    OPT_ZEN
  }
