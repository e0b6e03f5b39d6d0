/*
 * Closed set of splash outcomes: two carry the intents to start next, and two are fixed signals
 * with no data.
 */
package net.jalvivia.android.unlogged.splash

import android.content.Intent

sealed class SplashViewState {

    data class Success(val intents: Array<Intent>) : SplashViewState() {
        /**
         * Generated data class equality would compare arrays by reference, so these overrides
         * compare contents and keep hashCode consistent with that.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Success
            if (!intents.contentEquals(other.intents)) return false
            return true
        }

        override fun hashCode(): Int = intents.contentHashCode()
    }

    /**
     * Same content equality as Success; the class check keeps a Consent unequal to a Success
     * holding the same intents.
     */
    data class Consent(val intents: Array<Intent>) : SplashViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Consent
            if (!intents.contentEquals(other.intents)) return false
            return true
        }

        override fun hashCode(): Int = intents.contentHashCode()
    }

    object UpdateRequired : SplashViewState()
    object Error : SplashViewState()
}
