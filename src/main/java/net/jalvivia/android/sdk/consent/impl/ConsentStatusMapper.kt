package net.jalvivia.android.sdk.consent.impl

import timber.log.Timber

// Maps a OneTrust consent status to a nullable boolean.
fun mapStatus(value: Int): Boolean? = when (value) {
    -1 -> null
    0 -> false
    1 -> true
    else -> {
        // Unrecognised codes are logged and treated as unknown, never as a refusal.
        Timber.tag("OneTrust").e("Unknown value $value")
        null
    }
}
