/*
 * Its check() returns nothing, so any outcome must reach callers another way.
 */
package net.jalvivia.android.contact.filter.onboarding.core

interface AccessCheck {
    fun check()
}
