/*
 * Callback for taps on the title toolbar's navigation icon.
 */
package net.jalvivia.android.profileswipe.theming

interface TitleInteractionListener {

    fun onTitleTapped()
}
