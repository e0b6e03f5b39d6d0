package net.jalvivia.android.app.home

/** Finds the configuration of the route whose tag is given; null when none has it. */
fun interface RouteConfigurationFinder {
    fun findConfiguration(tag: String?): RouteConfiguration?
}
