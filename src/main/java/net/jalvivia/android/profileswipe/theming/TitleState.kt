/*
 * Closed set of title states: default title, or given text.
 */
package net.jalvivia.android.profileswipe.theming

sealed class TitleState {

    object Initial : TitleState()

    data class Success(val title: String) : TitleState()
}
