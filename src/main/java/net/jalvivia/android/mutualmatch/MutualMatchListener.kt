package net.jalvivia.android.mutualmatch

import net.jalvivia.android.api.xl.models.apixl.interactions.InteractionsPostedEvent

/**
 * Event-bus observer of posted interactions; a favourite that makes a mutual match opens the dialog.
 */
interface MutualMatchListener : (InteractionsPostedEvent) -> Unit
