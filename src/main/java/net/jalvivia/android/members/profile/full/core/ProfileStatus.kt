package net.jalvivia.android.members.profile.full.core

/**
 *
 * ACTIVE : Le membre est actif.
 * DISABLED : Le membre est désactivé.
 * SUSPENDED: Le membre est suspendu.
 */
enum class ProfileStatus {
    /**
     * A null status is treated like DISABLED or SUSPENDED, as not active.
     */
    ACTIVE, DISABLED, SUSPENDED
}
