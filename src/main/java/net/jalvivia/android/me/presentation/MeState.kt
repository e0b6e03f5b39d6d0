/*
 * Result of loading the own profile: a bare error, or the data and drawable ids to render.
 */
package net.jalvivia.android.me.presentation

sealed class MeState {

    object MeError : MeState()
    data class Success(
        val nickname: String,
        val age: Int,
        val cityName: String,
        val photoHref: String?,
        val placeholder: Int,
        val isPremiumIcon: Int
    ) : MeState()

}
