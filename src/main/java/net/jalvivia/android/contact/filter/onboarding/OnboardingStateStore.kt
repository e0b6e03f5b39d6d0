/*
 * Persistent record of when the onboarding was last shown and how often.
 */
package net.jalvivia.android.contact.filter.onboarding

import java.time.Instant

interface OnboardingStateStore {
    var lastDisplayedDate: Instant?
    var displayCount: Int
}
