/*
 * Carries six nullable legal link strings from the repository to the presenter.
 */
package net.jalvivia.android.me.about.legal.core

data class AboutLegalLinks(
    val cgu: String?,
    val safetyTips: String?,
    val impresseum: String?,
    val codeOfConduct: String?,
    val privacyPoliciy: String?,
    val communityGuidelines: String?
)
