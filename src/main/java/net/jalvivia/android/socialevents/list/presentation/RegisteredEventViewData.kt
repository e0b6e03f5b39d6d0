/*
 * Display-ready fields for one registered event card, with colours held as Android colour resource
 * ids.
 */
package net.jalvivia.android.socialevents.list.presentation

data class RegisteredEventViewData(
    val id: String,
    val title: String,
    val place: String,
    val chip: String?,
    val day: String,
    val month: String,
    val backgroundUrl: String,
    val isBackgroundGrayscale: Boolean,
    val accentColorRes: Int,
    val accentLightColorRes: Int
)
