/*
 * Turns a NudgeToInit into a view state and pushes it to the view callback. The present method
 * picks Rights or NoRights from canWrite, and private helpers resolve Android string and drawable
 * resources, filling in the member name through String.format. Rights also carries tracking event
 * names, the receiver id and an optional quota message, while errors are only logged.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.presentation

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeInitDrawableIds
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeInitStringIds
import net.jalvivia.android.one.profile.view.nudge.to.init.NudgeToInitStrings
import net.jalvivia.android.one.profile.view.nudge.to.init.core.NudgeToInit
import net.jalvivia.android.one.profile.view.nudge.to.init.core.NudgeToInitException
import net.jalvivia.android.one.profile.view.nudge.to.init.core.NudgeToInitPresenter
import timber.log.Timber

class NudgeToInitViewPresenter(
        val resources: Resources,
        val view: (NudgeToInitViewState) -> Unit
) : NudgeToInitPresenter {

    /**
     * Both branches share picture, placeholder, header, title and subtitle, and the helpers
     * receive canWrite again, so within each branch they resolve to the matching rights or
     * no-rights text.
     */
    override fun present(nudgeToInit: NudgeToInit, receiverAboId: String) {
        if (nudgeToInit.canWrite) {
            // Tracking names use the Nudge_Init prefix, the action event depends on userKvk, and
            // the quota message is null whenever remainingQuotas is null.
            view(NudgeToInitViewState.Rights(
                    picture = nudgeToInit.memberPicture,
                    placeholder = placeholderFor(nudgeToInit.isMemberMale),
                    header = buildHeader(nudgeToInit.memberName),
                    title = buildTitle(nudgeToInit.canWrite),
                    subTitle = buildSubTitle(nudgeToInit.canWrite,
                            nudgeToInit.isMemberMale, nudgeToInit.memberName),
                    displayTracking = "Nudge_Init_Display",
                    closeClickTracking = "Nudge_Init_Close",
                    actionTracking = sendMessageTracking(nudgeToInit.userKvk),
                    validationSendMessage = resources.getString(NudgeToInitStrings.validationToastMessage).format(nudgeToInit.memberName),
                    receiverAboId = receiverAboId,
                    isMemberPotentiallyMutual = nudgeToInit.isPotentiallyMutual,
                    quotasMessages = buildQuotasMessage(
                            nudgeToInit.remainingQuotas,
                            nudgeToInit.memberName
                    )
            ))
        } else {
            // Users without write rights get only the shared display fields, tracked under the
            // Nudge_Pay prefix, with no send action, receiver id or quota text.
            view(NudgeToInitViewState.NoRights(
                    picture = nudgeToInit.memberPicture,
                    placeholder = placeholderFor(nudgeToInit.isMemberMale),
                    header = buildHeader(nudgeToInit.memberName),
                    title = buildTitle(nudgeToInit.canWrite),
                    subTitle = buildSubTitle(nudgeToInit.canWrite,
                            nudgeToInit.isMemberMale, nudgeToInit.memberName),
                    displayTracking = "Nudge_Pay_Display",
                    closeClickTracking = "Nudge_Pay_Close"
            ))
        }
    }

    /**
     * Only logs the exception; the view callback is not invoked, so no new state replaces what is
     * shown.
     */
    override fun onError(e: NudgeToInitException) {
        Timber.e(e)
    }

    private fun buildHeader(memberName: String): String {
        return resources.getString(NudgeToInitStrings.header).format(memberName)
    }

    private fun buildTitle(canWrite: Boolean): String {
        return resources.getString(
                when {
                    canWrite -> NudgeToInitStrings.titleRights
                    else -> NudgeToInitStrings.titleNoRights
                })
    }

    /**
     * Each canWrite and isMale pair picks one of four strings; for example canWrite false with
     * isMale false reaches the else branch, uses subTitleNoRightsWoman, then the name fills its
     * placeholder.
     */
    private fun buildSubTitle(canWrite: Boolean, isMale: Boolean, memberName: String): String {
        val resource = when {
            canWrite && isMale -> NudgeToInitStrings.subTitleRightsMale
            canWrite && !isMale -> NudgeToInitStrings.subTitleRightsWoman
            !canWrite && isMale -> NudgeToInitStrings.subTitleNoRightsMale
            else -> NudgeToInitStrings.subTitleNoRightsWoman
        }
        return resources.getString(resource).format(memberName)
    }

    private fun placeholderFor(isMale: Boolean) = when (isMale) {
        true -> NudgeInitDrawableIds.placeholderMale
        false -> NudgeInitDrawableIds.placeholderFemale
    }

    // No quota info gives no message; zero remaining quotas uses the "reached" text
    private fun buildQuotasMessage(quotas: Int?, memberName: String): String? = when (quotas) {
        null -> null
        0 -> resources.getString(NudgeToInitStrings.quotasCountReached).format(memberName)
        else -> {
            // The plural form is chosen by the count and the same count fills the placeholder:
            // with 3 quotas the form for 3 is picked and formatted with 3. Negative counts also
            // land in this branch.
            resources.getQuantityString(NudgeInitStringIds.resourceId, quotas).format(quotas)
        }
    }

    /**
     * Only MF, FF and FM get their own event names; every other Gender2 value falls back to the
     * _MM event.
     */
    private fun sendMessageTracking(userKvk: Gender2): String {
        return when (userKvk) {
            Gender2.MF -> "Nudge_Init_Send_Message_MW"
            Gender2.FF -> "Nudge_Init_Send_Message_WW"
            Gender2.FM -> "Nudge_Init_Send_Message_WM"
            else -> "Nudge_Init_Send_Message_MM"
        }
    }
}
