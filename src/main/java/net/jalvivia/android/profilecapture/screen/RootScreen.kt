package net.jalvivia.android.profilecapture.screen

/**
 * A step shown with the toolbar's navigation icon.
 */
interface RootScreen
