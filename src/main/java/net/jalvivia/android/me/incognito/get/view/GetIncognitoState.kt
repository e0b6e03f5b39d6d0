package net.jalvivia.android.me.incognito.get.view

/** What the incognito card shows: the running mode with a switch, the offer, or nothing. */
sealed class GetIncognitoState {
    class ActivatedState(private val text: String) : GetIncognitoState() {
        fun title() = text
    }

    class DisabledState(private val text: String) : GetIncognitoState() {
        fun title() = text
    }

    object PromoState : GetIncognitoState()
    object HiddenState : GetIncognitoState()
}
