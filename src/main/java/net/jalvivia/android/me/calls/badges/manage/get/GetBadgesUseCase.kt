package net.jalvivia.android.me.calls.badges.manage.get

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.callinterests.CallInterest
import net.jalvivia.android.api.xl.services.CallInterestsService

/** The member's call badges (GET call interests); null when they can't be read. */
class GetBadgesUseCase(private val service: CallInterestsService) {

    fun execute(): List<CallInterest>? = try {
        service.getCallInterests().takeIf { it.isSuccessful }?.body?.interests
    } catch (e: XlException) {
        null
    }
}
