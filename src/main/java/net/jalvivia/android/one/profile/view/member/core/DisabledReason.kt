/*
 * Deactivation reasons that the presenter maps to disabled-profile titles, texts and placeholders.
 */
package net.jalvivia.android.one.profile.view.member.core

enum class DisabledReason {
    FRAUD_USER,
    CLOSED_BY_USER,
}
