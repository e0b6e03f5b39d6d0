package net.jalvivia.android.inbox.threads.store

/**
 * The thread store as its users see it: pages, paging, observers and invalidation.
 */
interface ThreadStoreContract : ThreadStoreSource, ThreadListListener, ObserverRegistry, Invalidatable
