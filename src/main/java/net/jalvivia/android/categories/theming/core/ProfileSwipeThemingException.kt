package net.jalvivia.android.categories.theming.core

internal class ProfileSwipeThemingException(message: String) : Exception(message)
