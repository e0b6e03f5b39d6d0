package net.jalvivia.android.one.profile.view.call.badges.layer

/**
 * Told by CallBadgesLayerDialog how the layer was closed: the badges were turned on, or the layer
 * was only seen.
 */
interface CallBadgesLayerListener {
    fun onCallBadgesShown()
    fun onRatingShown()
}
