/*
 * What the search form draws from: criteria, age bounds and list, texts and a style resource, or
 * else a failure carrying nothing.
 */
package net.jalvivia.android.search.form.config.presentation

import androidx.annotation.StyleRes

sealed class ConfigState {
    data class Loaded(
        val hidePaymentInfo: Boolean,
        @StyleRes val color: Int,
        val criteria: List<CriteriaItem>,
        val minAge: Int,
        val maxAge: Int,
        val ages: List<Int>,
        val subtitleText: String,
        val valueText: String
    ) : ConfigState()

    object Error : ConfigState()
}
