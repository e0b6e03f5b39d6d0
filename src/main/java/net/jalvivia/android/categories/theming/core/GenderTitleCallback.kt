package net.jalvivia.android.categories.theming.core

import net.jalvivia.android.api.xl.models.enums.Gender2

/**
 * Receives the account's gender pair (its own gender, then the one it seeks), or why it is missing.
 */
internal interface GenderTitleCallback {

    fun onKvk(kvk: Gender2)

    fun onError(throwable: Throwable)
}
