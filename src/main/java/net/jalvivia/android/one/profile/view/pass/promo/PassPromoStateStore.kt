package net.jalvivia.android.one.profile.view.pass.promo

import java.time.Instant

/**
 * Holds the last promo display time; null means never shown.
 */
interface PassPromoStateStore {
    var displayedDate: Instant?
}
