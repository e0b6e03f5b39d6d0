package net.jalvivia.android.one.profile.view.nudge.to.init

/***
 * Use in case of [net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState.NudgeToInitNoRights] users
 */
interface NudgeToInitConfirmListener {

    /***
     * Is triggered when the confirm button is clicked
     */
    fun onConfirm()

}
