/*
 * Counters read and invalidated by type; LifecycleCounterStoreInvalidator goes over every value.
 */
package net.jalvivia.android.counters.store

enum class CounterType {
    VISITS,
    FAVORITES,
    MESSAGES,
    EXPOSURE,
    VISITS_FILTERED,
    FAVORITES_FILTERED,
    INVITATIONS_SENT
}
