/*
 * Stores each onboarding flag as a boolean in SharedPreferences under a fixed string key with
 * default false, so the decisions survive restarts. The string key, not the property name,
 * identifies the stored value: swipeDiscovered is kept under END_OF_STACK_REACHED_ONBOARDING, and
 * changing a key makes that flag read as its default.
 */
package net.jalvivia.android.app.onboarding

import android.content.SharedPreferences
import net.jalvivia.android.sharedPreferences.booleanPreference

/**
 * @param sharedPreferencesInitializer is [SharedPreferences] initializer. To define the [SharedPreferences]
 * name, use [Context.getSharedPreferences] and provide it as initializer.
 */
class OnboardingPreferences(sharedPreferencesInitializer: () -> SharedPreferences) : OnboardingState {

    /**
     * The initializer runs while this object is constructed, because each delegate below reads
     * preferences when it is created.
     */
    private val preferencesLazy = lazy(sharedPreferencesInitializer)
    private val preferences: SharedPreferences by preferencesLazy

    override var showOnboarding: Boolean? by preferences.booleanPreference("SHOW_ONBOARDING", false)
    /**
     * Not part of OnboardingState, so OnboardingDecider never reads it.
     */
    var swipeLiked: Boolean? by preferences.booleanPreference("SWIPE_LIKED_SHOW_ONBOARDING", false)
    override var swipeDiscovered: Boolean? by preferences.booleanPreference("END_OF_STACK_REACHED_ONBOARDING", false)
    override var successHeaderDisplayed: Boolean? by preferences.booleanPreference("SUCCESS_HEADER_ONBOARDING", false)
    override var onboardingSwipeDisplayed: Boolean? by preferences.booleanPreference("SWIPE_ONBOARDING", false)
    override var swipeLikedNotificationDisplayed: Boolean? by preferences.booleanPreference("SWIPE_LIKED_NOTIFICATION", false)
    override var liveOnboardingDisplayed: Boolean? by preferences.booleanPreference("LIVE_ONBOARDING", false)

    override var searchOnboardingDisplayed: Boolean? by preferences.booleanPreference("SEARCH_ONBOARDING", false)

    companion object
}
