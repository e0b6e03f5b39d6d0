/*
 * Immutable value holding a single title string for the list.
 */
package net.jalvivia.android.discover.thehaveme.presentation

data class TheHaveMeTitleState(val title: String)
