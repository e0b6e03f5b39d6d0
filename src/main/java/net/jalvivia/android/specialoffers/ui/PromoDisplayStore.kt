/*
 * Defines where the last special offer popup display time is stored.
 */
package net.jalvivia.android.specialoffers.ui

interface PromoDisplayStore {
    var lastDisplayTime: Long?
}
