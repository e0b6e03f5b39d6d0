package net.jalvivia.android.profile.full.card.core

/**
 * Enum representing the status of the member account.
 */
enum class AccountStatus {

    /**
     * The presenter only distinguishes SUSPENDED and DISABLED. ACTIVE always takes the fallback
     * branches.
     */
    ACTIVE,
    DISABLED,
    SUSPENDED
}
