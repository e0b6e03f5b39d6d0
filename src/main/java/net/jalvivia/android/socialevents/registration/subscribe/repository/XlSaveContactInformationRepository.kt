/*
 * Saves contact details through AccountService by converting the domain ContactInformation into
 * the nested JSON model. Network failures surface as SaveContactInformationException, which
 * SubscribeInteractor catches to show an error.
 */
package net.jalvivia.android.socialevents.registration.subscribe.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.socialevents.JsonContactInformation
import net.jalvivia.android.api.xl.models.socialevents.JsonRegistrationContactInformation
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.socialevents.registration.core.ContactInformation
import net.jalvivia.android.socialevents.registration.subscribe.core.SaveContactInformationException
import net.jalvivia.android.socialevents.registration.subscribe.core.SaveContactInformationRepository

class XlSaveContactInformationRepository(
    private val service: AccountService
) : SaveContactInformationRepository {

    override fun save(contactInformation: ContactInformation) {
        try {
            service.putContactInformation(contactInformation.toJsonContactInformation())
        } catch (exception: XlException) {
            throw SaveContactInformationException("Network error", exception)
        }
    }

    /**
     * This is a member extension, usable where this repository is the receiver in scope. It copies
     * both names and maps phone to phone_number, wrapping the result in JsonContactInformation.
     */
    fun ContactInformation.toJsonContactInformation(): JsonContactInformation {
        return JsonContactInformation(
            JsonRegistrationContactInformation(
                first_name = firstName,
                last_name = lastName,
                phone_number = phone
            )
        )
    }
}
