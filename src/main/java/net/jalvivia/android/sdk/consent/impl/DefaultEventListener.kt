package net.jalvivia.android.sdk.consent.impl

/**
 * The listener left on the SDK once the banner is dismissed: it handles no event.
 */
class DefaultEventListener : BaseEventListener()
