/*
 * Outcome of one switch: now enabled, now disabled, or failed.
 */
package net.jalvivia.android.me.incognito.put.view

sealed class PutIncognitoState {
    object EnableState : PutIncognitoState()
    object DisableState : PutIncognitoState()
    object ErrorState : PutIncognitoState()
}
