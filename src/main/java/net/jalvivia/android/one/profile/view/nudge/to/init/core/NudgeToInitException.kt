/*
 * Checked failure of a nudge-to-init load, which the interactor hands to the presenter.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.core

class NudgeToInitException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
