package net.jalvivia.android.advertising.models

/**
 * Names what caused an ad request: a profile swipe, a profile tap or a widget test.
 */
enum class AdvertisingTrigger {

    /**
     * Use it when the user swipe or go to the next profile
     */
    PROFILE_SWIPE,

    /**
     * use it when the user directly tap on a profile avatar to get the profile sheet
     */
    PROFILE_TAP,

    /**
     * use it when you are testing the advertising widget
     */
    TEST
}
