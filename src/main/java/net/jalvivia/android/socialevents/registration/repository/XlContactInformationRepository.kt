/*
 * Fetches contact details through AccountService and maps them to ContactInformation, returning
 * null for an XlException and for a missing body or contact block alike.
 */
package net.jalvivia.android.socialevents.registration.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.socialevents.registration.core.ContactInformation
import net.jalvivia.android.socialevents.registration.core.ContactInformationRepository

class XlContactInformationRepository(
    private val service: AccountService
) : ContactInformationRepository {

    override fun getContactInformation(): ContactInformation? {
        return try {
            service.getContactInformation().body?.contact_information?.let {
                ContactInformation(it.first_name, it.last_name, it.phone_number)
            }
        } catch (exception: XlException) {
            // SubscribeInteractor compares against this value, so a failed read never equals the
            // entered details and leads to a save.
            null
        }
    }
}
