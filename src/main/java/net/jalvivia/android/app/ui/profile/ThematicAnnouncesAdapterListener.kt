/*
 * Adapts two position lambdas to ThematicAnnouncesInterface: answer clicks call the essay lambda,
 * and action clicks call the action lambda, passing the position through.
 */
package net.jalvivia.android.app.ui.profile

import net.jalvivia.android.app.screen.adapters.profile.ThematicAnnouncesInterface

class ThematicAnnouncesAdapterListener(
    private val essayClick: (Int) -> Unit,
    private val actionClick: (Int) -> Unit
) : ThematicAnnouncesInterface {
    override fun onAnswerClick(position: Int) {
        essayClick(position)
    }

    override fun onActionClick(position: Int) {
        actionClick(position)
    }
}
