/*
 * Closed set of screen states: ActiveBoost and InactiveBoost carry a title, description and button
 * text, BoostPromo carries only a description, and three singletons mark loading and photo
 * problems.
 */
package net.jalvivia.android.me.boost.get.view

sealed class ViewState {
    data class ActiveBoost(
        val title: String,
        val description: String,
        val buttonLabel: String,
    ) : ViewState()

    data class BoostPromo(val description: String) : ViewState()

    data class InactiveBoost(
        val title: String,
        val description: String,
        val buttonLabel: String,
    ) : ViewState()

    object Loading : ViewState()
    object NoPhoto : ViewState()
    object InvalidPhoto : ViewState()
}
