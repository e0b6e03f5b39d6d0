/*
 * Lists the reasons a member profile can be deactivated.
 */
package net.jalvivia.android.members.profile.full.core

enum class DeactivationReason {

    FRAUD_USER,
    CLOSED_BY_USER

}
