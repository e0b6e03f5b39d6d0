package net.jalvivia.android.incognito.free

/**
 * Closed: the choice is saved, the step is done. Completed: the choice could not be saved.
 */
sealed class FreeIncognitoState {
    object Closed : FreeIncognitoState()
    object Completed : FreeIncognitoState()
}
