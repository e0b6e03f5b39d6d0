/*
 * Callbacks a screen uses to ask its host to complete, close or go back.
 */
package net.jalvivia.android.profilecapture.screen

interface NavigationListener {

    fun onComplete()

    fun onClose()

    fun onBack()

}
