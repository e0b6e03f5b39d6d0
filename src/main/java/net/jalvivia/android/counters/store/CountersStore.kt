/*
 * Adds nothing to CounterStore; it names the type CountersStoreImpl implements.
 */
package net.jalvivia.android.counters.store

interface CountersStore : CounterStore
