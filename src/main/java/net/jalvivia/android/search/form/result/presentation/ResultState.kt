/*
 * The search button's label and whether it can be pressed.
 */
package net.jalvivia.android.search.form.result.presentation

data class ResultState(val text: String, val enabled: Boolean)
