package net.jalvivia.android.members.interactions

/**
 * The app-wide store of the interactions the member posted (favorites, visits, swipe answers).
 */
interface InteractionsStore :
    ObservableInteractions,
    InteractionsPoster,
    Clearable,
    InteractionsSnapshot {

    /** Called when the previous-profile tooltip is closed; the interactions keep nothing of it. */
    fun onTooltipDismissed() {}
}
