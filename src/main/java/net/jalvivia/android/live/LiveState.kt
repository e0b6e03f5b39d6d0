package net.jalvivia.android.live

/**
 * The page the Live tab shows: the live feeds, the page with nothing live, or the error page.
 */
sealed class LiveState {
    object Live : LiveState()
    object Content : LiveState()
    object Error : LiveState()
}
