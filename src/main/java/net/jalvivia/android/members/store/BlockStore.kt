package net.jalvivia.android.members.store

/**
 * The app-wide store of the member's block and unblock requests.
 */
interface BlockStore :
    StoreObservable,
    ExclusionsAdder,
    ExclusionsRemover,
    Invalidatable,
    BlockedIdsProvider,
    UnblockedIdsProvider
