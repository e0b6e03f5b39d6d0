/*
 * Search outcome: a failure, or success carrying the configuration string.
 */
package net.jalvivia.android.lara.presentation

sealed class LaraSearchState {

    object Failure : LaraSearchState()

    data class Success(val configuration: String) : LaraSearchState()

}
