/*
 * UI states for the counter list: either displayed text or nothing.
 */
package net.jalvivia.android.activities.lists.counter.presentation

sealed class CounterListState {

    data class Displayed(val title: String, val description: String): CounterListState()

    object Empty: CounterListState()

}
