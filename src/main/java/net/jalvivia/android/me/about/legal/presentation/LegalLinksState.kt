/*
 * UI state for the legal screen, where Success holds nine BottomLink rows and the sealed class
 * lets a when over states be exhaustive.
 */
package net.jalvivia.android.me.about.legal.presentation

import net.jalvivia.android.me.bottom.links.models.BottomLink

sealed class LegalLinksState {
    data class Success(
        val cgu: BottomLink,
        val consent: BottomLink,
        val safetyTips: BottomLink,
        val impresseum: BottomLink,
        val codeOfConduct: BottomLink,
        val privacyPoliciy: BottomLink,
        val communityGuidelines: BottomLink,
        val licenses: BottomLink,
        val debug: BottomLink
    ) : LegalLinksState()
}
