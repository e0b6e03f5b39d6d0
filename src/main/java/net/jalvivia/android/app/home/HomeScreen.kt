package net.jalvivia.android.app.home

/** The main screen's registry, filled by createHomeScreen. */
class HomeScreen : HomeRouter()
