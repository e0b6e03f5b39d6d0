package net.jalvivia.android.app.home

/** The settings screen's registry, filled by createSettingsComponent. */
class SettingsDependencies : HomeRouter()
