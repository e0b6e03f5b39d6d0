package net.jalvivia.android.textmessageplugin.input.presentation

/**
 * The text composer as the draft stack sees it.
 */
interface TextInputContract : DraftView
